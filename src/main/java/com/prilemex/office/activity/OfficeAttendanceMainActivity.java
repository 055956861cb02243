/*
 * Builds the attendance home screen as a bottom tab host with clock, apply and statistics tabs,
 * plus a settings tab for managers. The SchemeParamsBean from the launching intent decides whether
 * the settings tab appears, and it is handed to each tab fragment as an argument the first time
 * that fragment is switched in. A tab-change listener rewrites the toolbar title and the
 * right-hand text for each tab. The right-hand text opens the calendar screen only while the apply
 * tab is current. initData starts a permission request and an admin-name broadcast, and permission
 * results are passed back to PermissionUtils.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceApplyFragment;
import com.prilemex.office.fragment.OfficeAttendanceClockFragment;
import com.prilemex.office.fragment.OfficeAttendanceSetFragment;
import com.prilemex.office.fragment.OfficeAttendanceStatisticsFragment;

import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.PermissionUtils;
import unnamed.SchemeRouter;
import unnamed.ToastUtil;

/**
 * 考勤打卡主页
 */
public class OfficeAttendanceMainActivity extends BaseToolbarActivity {

    /**
     * Set in initView and later read by the right-menu click handler to find the current tab
     * index.
     */
    private MyFragmentTabHost mTabHost = null;
    /**
     * Comes from the "SchemeParamsBean" intent extra; it is both passed to each tab fragment and
     * sent on to the calendar screen.
     */
    private SchemeParamsBean schemeParamsBean;
    /**
     * Looked up in initView, after the tab-change listener that uses it has already been
     * registered.
     */
    private TextView tvRightMenu;

    /**
     * Inflates a custom indicator holding an icon and a label, then registers the fragment class
     * under the given tag. Later code depends on both the tag strings and the order in which tabs
     * are added.
     */
    public void addCustomTab (Context context, String hint, String tabSpecString , int tabImageResId, Class<?> clazz,MyFragmentTabHost mTabHost) {
        View view = LayoutInflater.from(context).inflate(R.layout.office_attendance_tab_custom, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tabtitle = (TextView) view.findViewById(R.id.tabtitle);
        imageView.setBackgroundResource(tabImageResId);
        tabtitle.setText(hint);

        // The tag given here is the string the tab-change listener later receives and compares
        // against "clock", "apply", "statistics" and "set".
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabSpecString).setIndicator(view);
        // A null argument bundle is passed, so fragment arguments are filled in later by the
        // change listener instead of here.
        mTabHost.addTab(tabSpec, clazz, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initData() {
        // The outcome of the request is reported through these callbacks: success does nothing,
        // and failure only shows a toast saying location permission is needed for live position
        // data.
        PermissionUtils.requestPermission(getActivity(), 4, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(getActivity(), "需要定位权限授权后才能获取实时的位置信息");
            }
        });
        SchemeRouter.broadcastAdminUsername(OfficeAttendanceMainActivity.this, "attendance_admin");
    }

    /**
     * Finds the tab host inside the given view, registers the fragment-change listener, and then
     * sets it up with android.R.id.tabcontent as the container for tab fragments.
     */
    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager , MyFragmentTabHost.OnFragmentChangedListener fragmentChangeListener) {
        MyFragmentTabHost  mTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(fragmentChangeListener);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost ;
    }

    @Override
    public void initView() {
        // The listener reads schemeParamsBean when it fires, not when it is created, so the value
        // assigned just below is the one it passes to fragments.
        mTabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(),new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Only a fragment with no arguments receives the bundle, so a fragment already
                // given arguments keeps its own.
                if (fragment.getArguments() == null) {
                    //创建参数
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SchemeParamsBean", schemeParamsBean);
                    //传递参数
                    fragment.setArguments(bundle);
                }
            }
        });

        //读取启动参数
        schemeParamsBean = getIntent().getParcelableExtra("SchemeParamsBean");

        // Tab indexes follow the order of adding: clock is 0, apply is 1, statistics is 2, and set
        // is 3 when it exists. The right-menu click handler depends on apply being index 1.
        addCustomTab(this,"打卡","clock",R.drawable.office_tab_attendance_clock, OfficeAttendanceClockFragment.class,mTabHost);
        addCustomTab(this,"申请","apply",R.drawable.office_tab_attendance_apply, OfficeAttendanceApplyFragment.class,mTabHost);
        addCustomTab(this,"统计","statistics",R.drawable.office_tab_attendance_staticstic, OfficeAttendanceStatisticsFragment.class,mTabHost);
        //如果具有管理权限,显示设置选项
        if (schemeParamsBean.getAttendance_manage() == 1) {
            // The settings tab is added only when getAttendance_manage() returns exactly 1; any
            // other value leaves just the three tabs.
            addCustomTab(this,"设置","set",R.drawable.office_tab_attendance_set, OfficeAttendanceSetFragment.class,mTabHost);
        }

        // The listener reads tvRightMenu when it fires, and that field is assigned a few lines
        // further down.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // The right text starts hidden on every change and is shown again only for the
                // clock and apply tabs.
                tvRightMenu.setVisibility(View.GONE);
                String title = "考勤打卡";
                String rightTitle = "帮助";
                if (s.equals("clock")) {
                    title = "打卡";
                    rightTitle = "";
                    tvRightMenu.setVisibility(View.VISIBLE);
                } else if (s.equals("apply")) {
                    title = "申请";
                    rightTitle = "申请";
                    tvRightMenu.setVisibility(View.VISIBLE);
                } else if (!s.equals("statistics") && !s.equals("set")) {
                    title = "";
                    rightTitle = "";
                }
                getToolbarTextView().setText(title);
                tvRightMenu.setText(rightTitle);
                // getToolbarType() in this class always returns 1, so the right text is set to
                // black on every tab change.
                if (getToolbarType() == 1) {
                    tvRightMenu.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
        // The view is found in the toolbar layout supplied by getNavToolbarLayoutResId.
        tvRightMenu = (TextView)getToolbar().findViewById(R.id.nav_right_menu);
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the apply tab, so the calendar screen opens only from there. On any
                // other tab the tap does nothing.
                if (mTabHost.getCurrentTab() == 1) {
                    Intent intent = new Intent(OfficeAttendanceMainActivity.this, OfficeAttendanceCalendarActivity.class);
                    // The calendar screen receives the same SchemeParamsBean under the same key
                    // that this activity read it from.
                    intent.putExtra("SchemeParamsBean", schemeParamsBean);
                    startActivity(intent);
                }
            }
        });

        // isDisplayHomeAsUpEnabled returns false, so this toolbar image view provides the back
        // action and simply finishes the activity.
        View backButton = getToolbar().findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfficeAttendanceMainActivity.this.finish();
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "打卡";
    }

    @Override
    public void dealloc() {

    }

    /**
     * This layout must contain nav_right_menu, because initView looks that view up in the toolbar.
     */
    @Override
    public int getNavToolbarLayoutResId() {
        return R.layout.office_nav_toolbar_right_menu;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are first passed to the superclass and then to PermissionUtils. All three
        // listener callbacks here are empty, so a result changes nothing on this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtils.PermissionResultListener() {

            @Override
            public void onGranted(List<String> permission) {
            }

            @Override
            public void onDenied(List<String> permission) {
            }

            @Override
            public void onAllGranted() {
            }

        });
    }
}
