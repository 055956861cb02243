/*
 * Builds the network-disk home screen as a fragment tab host whose tabs depend on the user's
 * session permissions, with a row of buttons acting as the visible tab bar. initView creates the
 * host, adds tabs in a fixed order chosen by permission, wires the buttons and marks the starting
 * one. onClick maps each button to a tab index using the same permission branches, so a tab's
 * index depends on which tabs were added before it. onTabChanged resets every button icon and then
 * sets the one for the given tag. The current fragment receives forwarded activity results and
 * back presses, and can hide the button row through onBottomTabShow.
 */
package com.ixmeno.attach.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.R;
import com.ixmeno.attach.fragment.SchoolFragment;
import com.ixmeno.attach.fragment.ShareFragment;
import com.ixmeno.attach.fragment.SkyDriveNewFragment;
import com.ixmeno.attach.fragment.TransferPagerFragment;

import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.LogUtil;
import unnamed.NavigationCallback;

/**
 * 描述：网盘首页
 */
public class SkyDriveNewActivity extends BaseToolbarActivity implements TabHost.OnTabChangeListener, SkyDriveNewFragment.OnBottomTabListener {
    /**
     * Stays null until initView runs; onActivityResult, onBackPressed and onClick all read it.
     */
    public MyFragmentTabHost tabHost = null;
    public LinearLayout driveTabLayout;
    public TextView splitLine;

    public Button driveButton;
    public Button shareButton;
    public Button transferButton;
    public Button schoolButton;

    /**
     * 增加tab
     */
    public void addCustomTab(Context context, String textStr, String tag, int drawResId, Class<?> clazz, MyFragmentTabHost tabHost) {
        // Each call inflates a fresh indicator view; the tag passed in is what onTabChanged later
        // receives as tabId.
        View customView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tabicon = (ImageView) customView.findViewById(R.id.tab_icon);
        TextView tabTtitle = (TextView) customView.findViewById(R.id.tabtitle);
        tabicon.setBackgroundResource(drawResId);
        tabTtitle.setText(textStr);
        TabHost.TabSpec newTabSpec = tabHost.newTabSpec(tag);
        newTabSpec.setIndicator(customView);
        // The host creates the fragment from clazz with null arguments here; the change listener
        // set in initView supplies the arguments.
        tabHost.addTab(newTabSpec, clazz, null);
    }

    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager fm, MyFragmentTabHost.OnFragmentChangedListener listener) {
        // 实例化tabHost
        MyFragmentTabHost pTabHost = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);
        // The listener is attached before setup so it is in place before any fragment is created.
        pTabHost.setChanagedListener(listener);
        // 与Fragment整合
        pTabHost.setup(context, fm, android.R.id.tabcontent);
        return pTabHost;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sky_drive_new;
    }

    @Override
    public String getToolbarTitle() {
        return "网盘";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        // Every fragment reported through onChanaged gets the activity's launch extras as its
        // arguments, so all tabs see the same extras.
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(SkyDriveNewActivity.this.getIntent().getExtras());
            }
        });
        // 判断是否有创建权限
        if (UserSession.getInstance().isCreateNetDiskShare()) {
            addCustomTab(this, "网盘", "SkyDrive", 0, SkyDriveNewFragment.class, tabHost);
            addCustomTab(this, "共享", "SkyShare", 0, ShareFragment.class, tabHost);
            addCustomTab(this, "传输", "SkyTransfer", 0, TransferPagerFragment.class, tabHost);
        } else if (UserSession.getInstance().isNetDiskShareCatalogue()) {
            addCustomTab(this, "共享", "SkyShare", 0, ShareFragment.class, tabHost);
            addCustomTab(this, "传输", "SkyTransfer", 0, TransferPagerFragment.class, tabHost);
        }

        // The session value defaults to 0 when absent, so the cabinet tab is added only when it is
        // stored as exactly 1.
        if (UserSession.getLong("is_file_cabinet_admin",0L)==1) {
            addCustomTab(this,"文件柜","SkySchool", 0, SchoolFragment.class,tabHost);
        }
        tabHost.setOnTabChangedListener(this);

        driveButton = (Button) findViewById(R.id.btn_sky_drive);
        shareButton = (Button) findViewById(R.id.btn_sky_share);
        transferButton = (Button) findViewById(R.id.btn_sky_transfer);
        schoolButton= (Button) findViewById(R.id.btn_sky_school);

        driveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        schoolButton.setOnClickListener(this);
        // Hidden by default, then shown under the same condition that added the cabinet tab.
        schoolButton.setVisibility(View.GONE);

        if (UserSession.getLong("is_file_cabinet_admin",0L)==1) {
            schoolButton.setVisibility(View.VISIBLE);
        }

        driveTabLayout = (LinearLayout) findViewById(R.id.ll_sky_drive_tab);
        splitLine = (TextView) findViewById(R.id.txt_split_line);

        // Sets the initial icons directly; it must run after the four buttons are found, because
        // onTabChanged uses all of them.
        onTabChanged("SkyDrive");

        LogUtil.log("kestrel", "创建共享权限 "+UserSession.getInstance().isCreateNetDiskShare());
        LogUtil.log("kestrel", "共享目录权限"+UserSession.getInstance().isNetDiskShareCatalogue());
        // With only catalogue permission no drive tab exists, so its button is hidden and the
        // icons are marked for SkyShare, which is tab 0 in that case.
        if (!UserSession.getInstance().isCreateNetDiskShare() && UserSession.getInstance().isNetDiskShareCatalogue()) {
            driveButton.setVisibility(View.GONE);
            onTabChanged("SkyShare");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the fragment of the current tab after the activity's own
        // handling; nothing is passed on when no fragment is current.
        Fragment fragment = tabHost.getCurFragment();
        if (fragment!=null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The current fragment is cast to NavigationCallback; a true return means the fragment
        // handled the press, and when no fragment is current the press is dropped and the activity
        // stays open.
        NavigationCallback callback = (NavigationCallback)tabHost.getCurFragment();
        if (callback != null && !callback.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onBottomTabShow(boolean isShow) {
        // The button row and its split line are always shown or hidden together.
        driveTabLayout.setVisibility(isShow?View.VISIBLE : View.GONE);
        splitLine.setVisibility(isShow?View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The indices must match the order in which initView added the tabs: with only catalogue
        // permission the share button selects tab 0. Without either permission no button changes
        // the tab.
        if (UserSession.getInstance().isCreateNetDiskShare()) {
            if (id == R.id.btn_sky_drive) {
                tabHost.setCurrentTab(0);
            } else if (id == R.id.btn_sky_share) {
                tabHost.setCurrentTab(1);
            } else if (id == R.id.btn_sky_transfer) {
                tabHost.setCurrentTab(2);
            }else if (id == R.id.btn_sky_school){
                tabHost.setCurrentTab(3);
            }
        }else if (UserSession.getInstance().isNetDiskShareCatalogue()) {
            if (id == R.id.btn_sky_drive) {
                // no drive tab exists without the create permission
            } else if (id == R.id.btn_sky_share) {
                tabHost.setCurrentTab(0);
            } else if (id == R.id.btn_sky_transfer) {
                tabHost.setCurrentTab(1);
            }else if (id == R.id.btn_sky_school){
                tabHost.setCurrentTab(2);
            }
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // All four icons are first reset to a base state, and the switch then changes only the
        // button for tabId; an unknown tag leaves the base state.
        driveButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_drive_unselect,0,0);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_share_select,0,0);
        transferButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_transfer_unselect,0,0);
        schoolButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_school_unselect,0,0);
        switch (tabId) {
            case "SkyDrive":
                driveButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_drive_select,0,0);
                break;
            case "SkyShare":
                shareButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_share_unselect,0,0);
                break;
            case "SkyTransfer":
                transferButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attach_sky_transfer_select,0,0);
                break;
            case "SkySchool":
                schoolButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attach_sky_school_select, 0, 0);
        }

        // Padding is applied after the drawables, converted from dp with ApiConstants.dip2px: 4dp
        // for the share button and 5dp for the others.
        driveButton.setCompoundDrawablePadding(ApiConstants.dip2px(this,5));
        shareButton.setCompoundDrawablePadding(ApiConstants.dip2px(this,4));
        transferButton.setCompoundDrawablePadding(ApiConstants.dip2px(this,5));
        schoolButton.setCompoundDrawablePadding(ApiConstants.dip2px(this,5));
    }

    /**
     * Closes the activity directly, bypassing onBackPressed, so the current fragment's callback is
     * not consulted.
     */
    public void back() {
        finish();
    }

}
