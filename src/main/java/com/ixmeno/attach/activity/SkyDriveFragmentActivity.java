/*
 * Hosts the cloud-drive screen: a fragment tab host with a "网盘" directory tab and a "传输" transfer
 * tab, switched by two bottom buttons that keep their own highlight in step. The launch extras are
 * handed to whichever fragment the host supplies, and back presses and file-selection results are
 * passed to the current fragment through NavigationCallback. A result carrying
 * SkyDriveFileDetailActivity.RESULT_CODE_SELECT_FILE sends the chosen file id to that fragment.
 * Tab ids "SkyDrive" and "SkyTransfer" drive the toolbar title.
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
import com.ixmeno.attach.fragment.TransferPagerFragment;

import unnamed.BaseToolbarActivity;
import unnamed.LogUtil;
import unnamed.NavigationCallback;
import unnamed.SkyDriveDirectoryFragment;

public class SkyDriveFragmentActivity extends BaseToolbarActivity implements TabHost.OnTabChangeListener {
    public final static String KEY_NAME = "parent_name";  	//文件夹名称
    public final static String KEY_ID = "parent_id";		//文件夹ID
    public static final String KEY_FILE_TYPE = "file_type";
    public static final String KEY_IS_SELECT = "is_select";
    public static final String KEY_LIMIT_NR = "limit_nr";
    public static final String KEY_USE_TPE = "use_type";

    public MyFragmentTabHost tabHost = null;
    public Button driveButton;
    public Button transferButton;
    public LinearLayout bottomLayout;

    /**
     * Tracks which bottom button is highlighted; it is set only in onClick, not when the tab
     * changes some other way.
     */
    public int selectedTab = 0; // 0:网盘 1:传输
    public int parentId = 0;

    public MyFragmentTabHost getmTabHost() {
        return tabHost;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sky_drive_fragment;
    }

    @Override
    public String getToolbarTitle() {
        return "";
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
        // 获取传递过来的处理状态,如果是选择的状态，则需要隐藏底部控件
        if (getIntent().getExtras().getInt("is_select") == 1) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager manager, MyFragmentTabHost.OnChanagedListener changedListener) {
        MyFragmentTabHost tabhost = null;
        tabhost = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);
        tabhost.setChanagedListener(changedListener);
        tabhost.setup(context, manager, android.R.id.tabcontent);
        return tabhost;
    }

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

    /**
     * The cast requires every tab fragment to implement NavigationCallback, or a
     * ClassCastException is thrown here and in onBackPressed.
     */
    public final NavigationCallback getCurrentFragment(){
        return (NavigationCallback) tabHost.getCurFragment();
    }
    @Override
    public void initView() {

        getToolbarTextView().setText(R.string.sky_drive_title);
        driveButton = (Button) this.findViewById(R.id.btn_sky_drive);
        transferButton = (Button) this.findViewById(R.id.btn_sky_transfer);
        bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottom);

        driveButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);

        tabHost = initFragment(this, this.findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {

            @Override
            public void onChanaged(Fragment currentFragment) {
                // Each fragment the host supplies receives the activity's full launch extras as
                // its arguments.
                currentFragment.setArguments(getIntent().getExtras());

            }
        });

        // The tags double as tab ids in onTabChanged, and the order fixes the indexes 0 and 1 used
        // in onClick.
        addCustomTab(this, "网盘", "SkyDrive", 0, SkyDriveDirectoryFragment.class, tabHost);
        addCustomTab(this, "传输", "SkyTransfer", 0, TransferPagerFragment.class, tabHost);

        tabHost.setOnTabChangedListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.debug("kim", "activity requestCode = "+requestCode + " resultcode = " + resultCode);
        // Matches the custom code that SkyDriveFileDetailActivity.doFinish sets; the id defaults
        // to 0 if the extra is missing. super is still called for every result, so the normal
        // result routing runs as well.
        if (resultCode == SkyDriveFileDetailActivity.RESULT_CODE_SELECT_FILE) {// 文件详情 点击使用时返回 data 文件ID

            int directoryId = data.getIntExtra(SkyDriveFileDetailActivity.KEY_ID, 0);

            getCurrentFragment().onPageSelected2(directoryId);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        // 先让当前显示的页面处理返回
        boolean isContinue = ((NavigationCallback)getmTabHost().getCurFragment()).onBackPressed();

        if (!isContinue) {//finish this page
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_sky_drive) {
            // Switching the tab fires onTabChanged, which updates the title; the button styles are
            // set here by hand.
            tabHost.setCurrentTab(0);
            selectedTab = 0;
            driveButton.setBackgroundResource(R.drawable.btn_blue_click_selector);
            driveButton.setTextColor(getResources().getColor(R.color.text_color_FFFFFF));
            transferButton.setBackgroundResource(R.drawable.btn_white_click_selector);
            transferButton.setTextColor(getResources().getColor(R.color.text_color_858585));

        } else if (i == R.id.btn_sky_transfer) {
            tabHost.setCurrentTab(1);
            selectedTab = 1;
            driveButton.setBackgroundResource(R.drawable.btn_white_click_selector);
            driveButton.setTextColor(getResources().getColor(R.color.text_color_858585));
            transferButton.setBackgroundResource(R.drawable.btn_blue_click_selector);
            transferButton.setTextColor(getResources().getColor(R.color.text_color_FFFFFF));

        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Read again from the "id" extra, default 0, on every tab change; the tab id itself has no
        // effect on it.
        parentId = getIntent().getIntExtra("id", 0);

        // Unknown tab ids leave the title unchanged.
        switch (tabId) {
            case "SkyDrive":
                getToolbarTextView().setText(R.string.sky_drive_title);
                break;
            case "SkyTransfer":
                getToolbarTextView().setText(R.string.sky_transfer_title);
                break;

        }
    }
}
