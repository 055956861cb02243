/*
 * Shows the details of one cloud-drive file: it reads the file id and option flags from the launch
 * intent, posts a directory-detail request, and picks a viewer tab from the file's resource type.
 * All viewers sit in one fragment tab host, and each is reached by its tab index, so the order of
 * tabs added in initView must match the indexes used in loadDirectoryDetail and the play and show
 * helpers. The loaded file is also stored in SkyDriveFileOperationReceiver.currentDirectory, where
 * the broadcast receiver registered here can read it. A "使用" menu item can return the file id to
 * the caller through doFinish, using result code RESULT_CODE_SELECT_FILE.
 */
package com.ixmeno.attach.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayInfoData;
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.util.SkyDriveFileOperationReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.AudioDetailFragment;
import unnamed.BaseLogActivity;
import unnamed.DownloadListener2;
import unnamed.ErrorHandler;
import unnamed.FileOperationFragment;
import unnamed.ImageDetailFragment2;
import unnamed.ImagesDetailFragment;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.OrientationListener;
import unnamed.PlayInfoBuilder;
import unnamed.PlayViewClickListener;
import unnamed.PlayerCallback;
import unnamed.SchoolApi3;
import unnamed.UnknownDetailFragment;
import unnamed.WebviewFileDetailFragment;

public class SkyDriveFileDetailActivity extends BaseLogActivity implements OrientationListener, DownloadListener2, PlayViewClickListener
{

    /**
     * Created in initView. Every viewer switch goes through this host by tab index: 0 image, 1
     * video, 2 audio, 3 document, 4 compressed, 5 unknown, 6 web document.
     */
    public MyFragmentTabHost tabHost = null;

    public RelativeLayout detailLayout = null;
    public LinearLayout detailContainer = null;
    public LinearLayout infoLayout = null;
    public TextView sizeView;
    public TextView typeView;
    public TextView mtimeView;
    public TextView pathView;
    public int directoryId = 0;
    public SkyDriveFileOperationReceiver operationReceiver;

    /**
     * Taken from the KEY_NO_NEED_SELECT extra in onCreateOptionsMenu; any value above 0 suppresses
     * the "使用" action.
     */
    public int noNeedSelect = 0;

    /**
     * Used as the result code itself rather than RESULT_OK;
     * SkyDriveFragmentActivity.onActivityResult tests resultCode against this value.
     */
    static public final int RESULT_CODE_SELECT_FILE = 22500;
    static public final String KEY_ID = "directory_id";
    static public final String KEY_NO_NEED_SELECT = "no_need_select"; //不需要返回数据
    static public final String KEY_ENABLE_FILE_OP = "enable_file_op";
    static public final String KEY_DISABLE_DELETE_OP = "disable_delete_op";

    public boolean enableFileOp = true;
    public boolean disableDeleteOp = false;	//是否可以删除文件

    /**
     * Copied from the "org_type" and "org_target_id" extras and passed on to each viewer fragment;
     * onDownloadFile acts only when orgType is 5.
     */
    public long orgType = 0;
    public long orgTargetId = 0;

    /**
     * Holds the fragment view height from before a switch to landscape, so that portrait can
     * restore it; it stays 0 until the first landscape call.
     */
    public int savedHeight = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sky_drive_file_detail;
    }

    @Override
    public String getToolbarTitle() {
        return "文件详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

        // A missing id defaults to 0, which is still sent to the server as the string "0".
        directoryId = getIntent().getIntExtra(KEY_ID, 0);
        enableFileOp = getIntent().getBooleanExtra(KEY_ENABLE_FILE_OP, true);
        disableDeleteOp = getIntent().getBooleanExtra(KEY_DISABLE_DELETE_OP, false);
        orgType = getIntent().getLongExtra("org_type", 0);
        orgTargetId = getIntent().getLongExtra("org_target_id", 0);

        loadDirectoryDetail(UserSession.getInstance().getToken(), "" + directoryId);
    }

    /**
     * Binds the tab host found under parentView to the given fragment manager, with
     * android.R.id.tabcontent as the container; the listener is attached before setup.
     */
    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager manager, MyFragmentTabHost.OnChanagedListener changedListener) {
        MyFragmentTabHost tabhost = null;
        tabhost = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);
        tabhost.setChanagedListener(changedListener);
        tabhost.setup(context, manager, android.R.id.tabcontent);
        return tabhost;
    }

    /**
     * Builds a tab indicator from tab_customtab and registers fragment class class1 under tag
     * strId. Every caller passes icon 0, which clears the icon background.
     */
    public void addCustomTab(Context context, String title, String strId, int nTabIcon, Class<?> class1, MyFragmentTabHost tabhost) {
        View tab = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tabicon = (ImageView) tab.findViewById(R.id.tab_icon);
        TextView tabtitle = (TextView) tab.findViewById(R.id.tabtitle);
        tabicon.setBackgroundResource(nTabIcon);
        tabtitle.setText(title);

        TabHost.TabSpec tabSpec = tabhost.newTabSpec(strId);
        tabSpec.setIndicator(tab);
        tabhost.addTab(tabSpec, class1, null);
    }

    @Override
    public void initView() {
        detailLayout = (RelativeLayout) findViewById(R.id.file_detail_rl);
        detailContainer = (LinearLayout) findViewById(R.id.file_detail_ll);
        sizeView = (TextView) findViewById(R.id.file_size_tv);
        typeView = (TextView) findViewById(R.id.file_type_tv);
        mtimeView = (TextView) findViewById(R.id.file_mtime_tv);
        pathView = (TextView) findViewById(R.id.file_path_tv);
        // Starts collapsed; onClick toggles it when the header layout is tapped.
        detailContainer.setVisibility(View.GONE);
        detailLayout.setOnClickListener(this);

        // Registered here and unregistered in onDestroy; the null check there covers the case
        // where initView never ran.
        operationReceiver = new SkyDriveFileOperationReceiver();
        IntentFilter abortFilter = new IntentFilter();
        abortFilter.addAction(SkyDriveFileOperationReceiver.receiverName);
        this.registerReceiver(operationReceiver, abortFilter);

        tabHost = initFragment(this, this.findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {

            // Gives the fragment handed in by the tab host the same four option values read in
            // initData, under the keys the viewers read.
            @Override
            public void onChanaged(Fragment curFragment) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("enableFileOp", enableFileOp);
                bundle.putBoolean("disableDeleteOp", disableDeleteOp);
                bundle.putLong("org_type", orgType);
                bundle.putLong("org_target_id", orgTargetId);
                curFragment.setArguments(bundle);
            }
        });

        // Tab order sets the indexes used by setCurrentTab below. The video and audio tabs share
        // AudioDetailFragment, and playVideo and playAudio tell them apart only by the
        // PlayInfoData they pass.
        addCustomTab(this, "图片详情", "image", 0, ImageDetailFragment2.class, tabHost);
        addCustomTab(this, "视频详情", "video", 0, AudioDetailFragment.class, tabHost);
        addCustomTab(this, "音频详情", "audio", 0, AudioDetailFragment.class, tabHost);
        addCustomTab(this, "文档详情", "document", 0, ImagesDetailFragment.class, tabHost);
        addCustomTab(this, "压缩包详情", "compress", 0, FileOperationFragment.class, tabHost);
        addCustomTab(this, "未知文件详情", "unknown", 0, UnknownDetailFragment.class, tabHost);
        addCustomTab(this, "web文件详情", "webdoc", 0, WebviewFileDetailFragment.class, tabHost);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.file_detail_rl) {
            if (detailContainer.getVisibility() == View.VISIBLE) {
                detailContainer.setVisibility(View.GONE);
            } else {
                detailContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returning true with an empty menu still shows a menu, but one with no items. getInt yields 0
     * when the key is absent, so the action is shown by default.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //如果不需要选择,只能查看,放弃创建右上角使用按钮
        Bundle bundle = getIntent().getExtras();

        noNeedSelect = bundle.getInt(KEY_NO_NEED_SELECT);
        if (noNeedSelect > 0) {

            return true;
        }

        this.getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem itemFinish = menu.findItem(R.id.menuItem_finish);
        itemFinish.setTitle("使用");
        itemFinish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns false so the click is not marked as consumed; doFinish has already ended
                // the activity.
                doFinish();
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (operationReceiver != null) {
            this.unregisterReceiver(operationReceiver);
        }
    }

    @Override
    public void onClickPlayView(View v) {

        // Only the download button is handled; clicks on other play-view controls are ignored.
        if (v.getId() == R.id.txt_download) {

            onDownloadFile();

            return;
        }
    }


    // 根据资源文件类型调用不同Fragment
    public final void loadDirectoryDetail(String token, final String directoryId) {
        // Posts to /index.php under ApiConfig.baseUrl with UN_READ_CACHE, and fills the info rows
        // and the viewer only once the response arrives. A second call would overwrite
        // currentDirectory and switch tabs again.
        new ApiRequest<GetDirectoryDetailRetBean>(new JsonCallback<GetDirectoryDetailRetBean>() {

            @Override
            public void onSuccess(GetDirectoryDetailRetBean result) {
                DirectoryBean directory = result.getData();
                // Shared static state, so the operation receiver sees the file now on screen.
                SkyDriveFileOperationReceiver.currentDirectory = directory;
                sizeView.setText(directory.getSize());
                mtimeView.setText(directory.getFormat_mtime());
                typeView.setText(directory.getSuffix());
                pathView.setText(directory.getPath());

                Bundle bundle = new Bundle();
                int resourceType = directory.getResource_type();
                //资源类型(1=图片；2=视频；3=音频,  4=文档，5=压缩包，6=其他)
                if (resourceType == 1) {

                    bundle.putString("url", directory.getUrl());
                    tabHost.setCurrentTab(0);
                    ((ImageDetailFragment2) tabHost.getCurFragment()).refreshArguments(bundle);

                } else if (resourceType == 2){

                    // A video plays only when resource_status is neither 2 nor 3 and the URL is
                    // non-empty. For example, status 1 with an empty URL still shows the "转码中"
                    // toast and no tab switch happens.
                    if (directory.getResource_status() == 2) {
                        Toast.makeText(SkyDriveFileDetailActivity.this, "转码中，请稍后", Toast.LENGTH_SHORT).show();
                    } else if (directory.getResource_status() == 3) {
                        Toast.makeText(SkyDriveFileDetailActivity.this, "转码失败，请重新上传", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(directory.getUrl())) {
                        Toast.makeText(SkyDriveFileDetailActivity.this, "转码中，请稍后", Toast.LENGTH_SHORT).show();
                    } else {
                        bundle.putString("url", directory.getUrl());
                        LogUtil.debug("kim", "before onVideoPlayer");
                        playVideo(directory.getUrl());

                        LogUtil.debug("kim", "end onVideoPlayer");
                    }
                } else if (resourceType == 3){
                    bundle.putString("url", directory.getUrl());

                    playAudio(directory.getUrl());
                } else if (resourceType == 4) {//pdf,webdoc,文档

                    // A non-empty view_url always wins and opens the web tab. Otherwise the
                    // document is shown as page images, keeping only entries with type 1 in server
                    // order.
                    if (!TextUtils.isEmpty(directory.getView_url())) {
                        bundle.putString("url", directory.getUrl());
                        showWebDoc(directory.getView_url(), bundle);

                    } else {
                        bundle.putString("url", directory.getUrl());
                        List<ResourceInfoBean> images = directory.getImages();
                        ArrayList<String> imageslist = new ArrayList<>();
                        for (ResourceInfoBean res : images) {
                            if (res.getType() == 1) {
                                imageslist.add(res.getUrl());
                            }
                        }

                        showDocuments(imageslist, bundle);
                    }

                } else if (resourceType == 5){
                    // Compressed files follow the same rule: with a preview URL they open in the
                    // web tab, and otherwise in the file-operation tab with the raw URL.
                    if (!TextUtils.isEmpty(directory.getView_url())) {
                        bundle.putString("url", directory.getUrl());
                        showWebDoc(directory.getView_url(), bundle);
                    } else {
                        tabHost.setCurrentTab(4);
                        bundle.putString("url", directory.getUrl());
                        ((FileOperationFragment) tabHost.getCurFragment()).restoreUrl(bundle);
                    }
                } else {//未知类型
                    // Any type outside 1 to 5, including 6, falls through to the unknown-file tab.
                    tabHost.setCurrentTab(5);
                    bundle.putString("url", directory.getUrl());
                    ((UnknownDetailFragment) tabHost.getCurFragment()).readArguments(bundle);
                }

            }

            @Override
            public void onFailure(String errcode, GetDirectoryDetailRetBean result) {
                // Every failure lands on the unknown tab and always shows an error with code
                // "202". The throw and catch exist only to wrap errcode into an exception for
                // ErrorHandler.
                tabHost.setCurrentTab(5);
                try {
                    throw new ServerFailedException("202", errcode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyDriveFileDetailActivity.this, e);
                }
            }

            @Override
            public void onError(String errcode, GetDirectoryDetailRetBean result) {

                // Always lands on the unknown tab, but a dialog appears only for a non-null
                // errcode other than NO_PERMISSION_CODE. Those errcodes are wrapped with code
                // "201"; a null errcode or a permission error stays silent.
                tabHost.setCurrentTab(5);
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.NO_PERMISSION_CODE)) {//非没有权限查看的错误,弹出提示.
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(SkyDriveFileDetailActivity.this, e);
                }
            }

        }, GetDirectoryDetailRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDirectoryDetail(token, directoryId), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Switches to the audio tab first so that getCurFragment returns that viewer. Playback starts
     * only if the fragment implements PlayerCallback.
     */
    public final void playAudio(String urlBuffer) {
        tabHost.setCurrentTab(2);
        PlayInfoData mPlayInfo = new PlayInfoBuilder()
                .build("audio", urlBuffer, PlayingType.MUSIC);
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof PlayerCallback) {
            ((PlayerCallback)fragment).play(mPlayInfo);
        }
    }

    /**
     * Same flow as playAudio on tab 1, but with PlayingType.UNLIVE in place of MUSIC.
     */
    public final void playVideo(String urlBuffer) {
        tabHost.setCurrentTab(1);
        PlayInfoData mPlayInfo = new PlayInfoBuilder()
                .build("video", urlBuffer, PlayingType.UNLIVE);
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof PlayerCallback) {
            ((PlayerCallback)fragment).play(mPlayInfo);
        }

    }

    /**
     * Adds the preview URL under "view_url" next to the raw "url" already in the bundle, then
     * hands the bundle to the web fragment with the fragment manager.
     */
    public final void showWebDoc(String url, Bundle bundle) {
        tabHost.setCurrentTab(6);
        bundle.putString("view_url", url);
        ((WebviewFileDetailFragment)tabHost.getCurFragment()).restoreArgumentsDelayed(getSupportFragmentManager(), bundle);
    }

    public final void showDocuments(ArrayList<String> urls, Bundle bundle) {
        tabHost.setCurrentTab(3);
        ((ImagesDetailFragment)tabHost.getCurFragment()).loadImages(getSupportFragmentManager(), urls, bundle);
    }


    /**
     * Landscape saves the current height and then stretches the viewer to fill the screen while
     * hiding the toolbar. For example, a height of 600 is saved and replaced by MATCH_PARENT (-1),
     * and the next portrait call puts 600 back. The non-landscape branch uses savedHeight as it
     * is, so it is correct only after a landscape call.
     */
    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            ViewGroup.LayoutParams lp = tabHost.getCurFragment().getView().getLayoutParams();
            savedHeight = lp.height;
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            tabHost.getCurFragment().getView().setLayoutParams(lp);
            setToolbarHide(true);
        } else {
            ViewGroup.LayoutParams lp = tabHost.getCurFragment().getView().getLayoutParams();
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = savedHeight;
            tabHost.getCurFragment().getView().setLayoutParams(lp);
            setToolbarHide(false);
        }
    }

    public void onDeleteFile() {
    }

    @Override
    public void onDownloadFile() {
        // For any other orgType the download request is not sent. The request passes the session
        // token and the id as a string, with false and a null final argument.
        if (orgType == 5) {
            SchoolApi3.fetchSimpleResult(this, false, UserSession.getInstance().getToken(), ""+directoryId, null);

        }
    }
    /**
     * Reuses the launching intent as the result, so the caller gets its own extras back along with
     * directory_id.
     */
    public final void doFinish() {
        //返回结果给调用者

        Intent data = getIntent();
        data.putExtra(KEY_ID, directoryId);

        setResult(RESULT_CODE_SELECT_FILE, data);

        finish();
    }

}
