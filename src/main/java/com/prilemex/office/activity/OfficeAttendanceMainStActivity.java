/*
 * Builds the attendance statistics home as a tab host with a statistics tab, and adds a settings
 * tab when the SchemeParamsBean from the intent grants manage rights. The bean reaches each tab
 * fragment as an argument the first time that fragment is switched in. It uses toolbar style 2
 * with a null title. Activity results are passed on to the current tab fragment.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceStSetFragment;
import com.prilemex.office.fragment.OfficeAttendanceStStatisticsFragment;

import unnamed.BaseToolbarActivity;

/**
 * 考勤统计主页
 */
public class OfficeAttendanceMainStActivity extends BaseToolbarActivity {

    /**
     * Set in initView and used in onActivityResult to find the fragment currently shown.
     */
    private MyFragmentTabHost mTabHost = null;
    /**
     * Read from the "SchemeParamsBean" intent extra and given to each tab fragment that has no
     * arguments yet.
     */
    private SchemeParamsBean schemeParamsBean;


    /**
     * Inflates an icon-and-label indicator and registers the fragment class under the given tag,
     * with null arguments, because the change listener supplies arguments later.
     */
    public void addCustomTab (Context context, String hint, String tabSpecString , int tabImageResId, Class<?> clazz,MyFragmentTabHost mTabHost) {
        View view = LayoutInflater.from(context).inflate(R.layout.office_attendance_tab_custom, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tabtitle = (TextView) view.findViewById(R.id.tabtitle);
        imageView.setBackgroundResource(tabImageResId);
        tabtitle.setText(hint);

        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabSpecString).setIndicator(view);
        mTabHost.addTab(tabSpec, clazz, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_main;
    }

    @Override
    public void initData() {

    }

    /**
     * Finds the tab host in the given view, attaches the change listener, and sets up
     * android.R.id.tabcontent as the container for tab fragments.
     */
    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager , MyFragmentTabHost.OnFragmentChangedListener fragmentChangeListener) {
        MyFragmentTabHost  mTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(fragmentChangeListener);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost ;
    }

    @Override
    public void initView() {
        // The listener reads schemeParamsBean at the moment it fires, so the assignment below is
        // what the fragments receive.
        mTabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(),new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // A fragment that already has arguments keeps them and never receives the bean.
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

        // The statistics tab is always added first, so it is index 0.
        addCustomTab(this,"统计","statistics",R.drawable.office_tab_attendance_staticstic, OfficeAttendanceStStatisticsFragment.class,mTabHost);
        //如果具有管理权限,显示设置选项
        if (schemeParamsBean.getAttendance_manage() == 1) {
            // Only a value of exactly 1 adds the settings tab; every other value leads to the else
            // branch.
            addCustomTab(this,"设置","set",R.drawable.office_tab_attendance_set, OfficeAttendanceStSetFragment.class,mTabHost);
        } else {
            // With only the statistics tab present, the tab strip is hidden, so the screen shows
            // just that one fragment.
            mTabHost.findViewById(android.R.id.tabs).setVisibility(View.GONE);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        // This screen uses toolbar style 2, unlike the other attendance screens, which return 1,
        // and it supplies no title.
        return 2;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the fragment currently shown, if there is one, so a result for
        // a request it started through this activity still reaches it.
        if (mTabHost.getCurFragment() != null)
            mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
    }
}
