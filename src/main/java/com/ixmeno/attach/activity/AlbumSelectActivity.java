/*
 * Lists the device's local media folders, images when type is 1 and videos otherwise, and lets the
 * user pick one to upload from. initData reads the launch extras and starts LocalMediaLoader; its
 * callback hands the folders to showFolders, which fills the ListView wired in initView. A tapped
 * folder is stored in the LocationManager2 singleton, and AlbumSelectUploadActivity opens for a
 * result with parent id, folder name and org type forwarded. A RESULT_OK reply under the shared
 * request code closes this screen too.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixmeno.attach.R;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import java.util.List;

import unnamed.AlbumListAdapter;
import unnamed.BaseToolbarActivity;
import unnamed.LocalMediaLoader;
import unnamed.LocationManager2;

/** 原生 图片选择 */
public class AlbumSelectActivity extends BaseToolbarActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_album_select;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "选择相册";
    }

    // 1 为图片，其他为视频
    public int type = 1;

    public ListView listView;
    public AlbumListAdapter adapter;
    public List<LocalMediaFolder> folders;


    /**
     * Read from "parentid" (default 0) and only forwarded unchanged to the upload screen.
     */
    public int parentId;

    public String foldName;
    /**
     * Read from "org_type" with default 0 and forwarded; the "org_target_id" extra is sent by the
     * launchers but never read here.
     */
    public long orgType = 0;

    /**
     * Same as the six-argument overload called with 0L for both org values.
     */
    public static void startActivity(Activity activity, int type, int parentId, String foldName) {
        Intent intent = new Intent(activity, AlbumSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("parentid", parentId);
        intent.putExtra("foldname", foldName);
        intent.putExtra("org_type", 0L);
        intent.putExtra("org_target_id", 0L);
        activity.startActivity(intent);
    }

    /**
     * The extra keys must match the ones initData reads, or the values fall back to their
     * defaults.
     */
    public static void startActivity(Activity activity, int type, int parentId, String foldName, long orgType, long orgTargetId) {
        Intent intent = new Intent(activity, AlbumSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("parentid", parentId);
        intent.putExtra("foldname", foldName);
        intent.putExtra("org_type", orgType);
        intent.putExtra("org_target_id", orgTargetId);
        activity.startActivity(intent);
    }


    @Override
    public void initData() {
        // Missing extras give type 1 (images) and parent id 0; foldName may be null and is passed
        // on as is.
        type = getIntent().getIntExtra("type", 1);
        parentId = getIntent().getIntExtra("parentid", 0);
        foldName = getIntent().getStringExtra("foldname");
        orgType = getIntent().getLongExtra("org_type", 0);

        // The loader runs on this activity's support LoaderManager, and the folders arrive later
        // through the callback, not as a return value.
        LocalMediaLoader imageLoader = new LocalMediaLoader(this, getSupportLoaderManager(), this.type, false, 0);
        imageLoader.loadFolders(new LocalMediaLoader.OnFoldersLoadedListener() {
            @Override
            public void onFoldersLoaded(List<LocalMediaFolder> list) {
                showFolders(list);
            }
        });

        // Replaces the fixed title from getToolbarTitle when the screen lists videos.
        if (this.type == 1)
            getToolbarTextView().setText("选择相册");
        else
            getToolbarTextView().setText("选择视频");
    }


    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AlbumSelectActivity.this, AlbumSelectUploadActivity.class);

                // The chosen folder travels through the singleton instead of the intent, and the
                // upload screen reads it back in its initData. Row i matches folders.get(i)
                // because the adapter was built from that same list.
                LocationManager2.getInstance().setFolder(folders.get(i));

                intent.putExtra("parentid", parentId);
                intent.putExtra("foldname", foldName);
                intent.putExtra("org_type", orgType);
                startActivityForResult(intent, requestCode);
            }
        });
    }


    public final void showFolders(List<LocalMediaFolder> list) {
        // Drops the first entry of the loaded list in place before showing the rest, so the list
        // must hold at least one folder; listView must already be set by initView.
        list.remove(0);
        folders = list;
        adapter = new AlbumListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void dealloc() {

    }

    /**
     * Static, so every instance matches replies against the same code, 8000.
     */
    public static int requestCode = 8000;
    @Override
    public void onActivityResult(int _requestCode, int resultCode, Intent data) {
        super.onActivityResult(_requestCode, resultCode, data);

        // A cancelled or other reply leaves the folder list open for another choice.
        if (resultCode == Activity.RESULT_OK && _requestCode == AlbumSelectActivity.requestCode) {
            this.finish();
        }

    }

}
