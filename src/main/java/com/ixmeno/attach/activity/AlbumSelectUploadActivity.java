/*
 * Shows the contents of the folder chosen on the previous screen inside a one-tab
 * MyFragmentTabHost running AlbumSelectFragment, under a custom toolbar that reaches into the
 * status bar. initData takes the folder from LocationManager2. initView builds the tab host, and
 * its change listener gives each shown fragment this activity's intent extras (parent id, folder
 * name, org type) as arguments. As the media adapter's check listener it recounts checked items to
 * update the title. Activity results are forwarded to the current fragment.
 */
package com.ixmeno.attach.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.R;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import unnamed.AlbumSelectFragment;
import unnamed.BaseToolbarActivity;
import unnamed.LocationManager2;
import unnamed.MediaAdapter;
import unnamed.ToolbarUtils;

public class AlbumSelectUploadActivity extends BaseToolbarActivity implements MediaAdapter.OnMediaCheckedListener {

    /**
     * initData takes the folder from LocationManager2 rather than from this extra, so callers must
     * also set it there.
     */
    public static void start(Context context, LocalMediaFolder folder) {
        Intent intent = new Intent(context, AlbumSelectUploadActivity.class);
        intent.putExtra("LocalMediaFolder", folder);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_album_select_upload;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        // The base toolbar is hidden in initView, so this title is never shown; the custom album
        // toolbar carries the title instead.
        return null;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return R.layout.nav_custom_toolbar_layout1;
    }

    @Override
    public void initData() {
        // Null if nothing was stored in the singleton, and onMediaCheckedListener depends on this
        // value.
        folder = LocationManager2.getInstance().getFolder();
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.ChanagedListener() {
                    @Override
                    public void onChanaged(Fragment fragment) {
                        // Every fragment the tab host switches to gets the whole launching bundle
                        // as its arguments, which is how the forwarded extras reach
                        // AlbumSelectFragment.
                        fragment.setArguments(getIntent().getExtras());
                    }
                }
        );

        // Icon resource 0 sets no background image, so the tab shows only its title.
        addCustomTab(this, "图片上传", "upload", 0, AlbumSelectFragment.class, tabHost);



        toolbar = findViewById(R.id.album_toolbar);
        // Height and top padding both grow by the status bar height, so the buttons sit below the
        // status bar while the background fills it; e.g. a 56 px bar with a 24 px status bar
        // becomes 80 px with 24 px top padding.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height +  getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        this.backText = toolbar.findViewById(R.id.txt_nav_back);
        this.titleText = toolbar.findViewById(R.id.txt_nav_title);
        this.selectAllText = toolbar.findViewById(R.id.txt_nav_select_all);
        this.backDarkText = toolbar.findViewById(R.id.txt_nav_back_dark);

        // For a light toolbar theme, switches to a white background with a dark title and swaps
        // the light back button for the dark one.
        if(!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())){
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            this.titleText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));

            this.backText.setVisibility(View.GONE);
            this.backDarkText.setVisibility(View.VISIBLE);
        }

        backDarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumSelectUploadActivity.this.finish();
            }
        });
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumSelectUploadActivity.this.finish();
            }
        });
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The select-all button stays hidden whatever the theme.
        this.selectAllText.setVisibility(View.GONE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the fragment currently shown, if there is one, which handles
        // them itself.
        if (tabHost.getCurFragment() != null)
            tabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Null until initView runs; onActivityResult reads it.
     */
    public MyFragmentTabHost tabHost = null;
    /**
     * Inflates the tab_customtab indicator, fills in its icon and title, and registers clazz under
     * tag with null arguments; the change listener provides the real arguments later.
     */
    public void addCustomTab(Context context, String title, String tag, int resId, Class<?> clazz, MyFragmentTabHost myFragmentTabHost){
        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iconTab = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) view.findViewById(R.id.tabtitle);
        iconTab.setBackgroundResource(resId);
        tabTitle.setText(title);

        TabHost.TabSpec tabSpec = myFragmentTabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);
        myFragmentTabHost.addTab(tabSpec, clazz, null);
    }


    /**
     * The tab host is found inside contentView, and setup binds it to the fragment manager with
     * android.R.id.tabcontent as the container; tabs are added only after this returns.
     */
    public MyFragmentTabHost initFragment(Context context, View contentView,
                                           FragmentManager fm, MyFragmentTabHost.ChanagedListener listener) {
        MyFragmentTabHost tabHost = (MyFragmentTabHost) contentView
                .findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }


    public Toolbar toolbar;

    public TextView backText;
    public TextView titleText;
    public TextView selectAllText;
    public TextView backDarkText;


    /**
     * Shared with the fragment through the same singleton, so check states set there are visible
     * here.
     */
    public LocalMediaFolder folder;

    @Override
    public void dealloc() {

    }

    /**
     * Counts the checked items in the whole folder on every change instead of keeping a running
     * total; e.g. three checked out of ten images sets the title to the three-file text.
     */
    @Override
    public void onMediaCheckedListener() {
        int countNum = 0;
        for (LocalMedia item: folder.getImages()) {
            if (item.isChecked()) countNum++;
        }

        this.titleText.setText("已选择" + countNum + "个文件");
    }
}
