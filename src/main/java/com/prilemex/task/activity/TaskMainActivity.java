/*
 * Shows three tabs, 待批阅, 已批阅 and 待发布, all backed by TaskListFragment2 in a MyFragmentTabHost.
 * Three views in the layout switch tabs by index through onClick, and initData opens the first
 * tab. Each fragment the host reports gets the launch intent's extras as its arguments. Activity
 * results are forwarded to the current fragment, and the back key finishes the activity.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;

import unnamed.BaseToolbarActivity;
import unnamed.TaskListFragment2;

/**
 * 任务单列表
 *
 */

public class TaskMainActivity extends BaseToolbarActivity implements TabHost.OnTabChangeListener {
    /**
     * Set in initView. initData, onClick and onActivityResult all use it, so initView must run
     * before them.
     */
    public MyFragmentTabHost tabHost = null;
    @Override
    public void dealloc() {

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
    public void initView() {
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.OnFragmentChangedListener() {
                    @Override
                    public void onChanaged(Fragment fg) {
                        fg.setArguments(getIntent().getExtras());
                    }
                });

        // Tab indices 0, 1 and 2 follow the order tabs are added here, and onClick depends on that
        // order. All three tabs use the same fragment class and differ only in tag and title.
        addCustomTab(this, "待批阅", "waitmark", 0,
                TaskListFragment2.class, tabHost);
        addCustomTab(this, "已批阅", "marked", 0, TaskListFragment2.class, tabHost);
        addCustomTab(this, "待发布", "waitpublish", 0, TaskListFragment2.class, tabHost);

        // Each of these views sends its click to onClick, which maps it to a tab index.
        findViewById(R.id.fl_wait_mark).setOnClickListener(this);
        findViewById(R.id.fl_marked).setOnClickListener(this);
        findViewById(R.id.fl_wait_publish).setOnClickListener(this);
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public void initData() {
        // Opens the 待批阅 tab first.
        tabHost.setCurrentTab(0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_task_main_layout;
    }


    public MyFragmentTabHost initFragment(
            final Context context, View decorView,
            FragmentManager fm, final MyFragmentTabHost.OnFragmentChangedListener changedListener) {
        MyFragmentTabHost tabHost = (MyFragmentTabHost) decorView
                .findViewById(R.id.tabhost);
        tabHost.setChanagedListener(changedListener);
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }


    public void addCustomTab(Context context, String title,
                             String tagIndicator, int drawableId, Class<?> fragment, MyFragmentTabHost tabHost) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) view.findViewById(R.id.tabtitle);
        tabIcon.setBackgroundResource(drawableId);
        tabTitle.setText(title);
        TabHost.TabSpec waitTabSpec = tabHost.newTabSpec(tagIndicator).setIndicator(
                view);
        tabHost.addTab(waitTabSpec, fragment, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_wait_mark) {
            tabHost.setCurrentTab(0);
        } else if (v.getId() == R.id.fl_marked) {
            tabHost.setCurrentTab(1);
        } else if (v.getId() == R.id.fl_wait_publish) {
            tabHost.setCurrentTab(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current fragment can be null, so the result is passed on only when a fragment is
        // shown, after the base class has handled it.
        Fragment f = tabHost.getCurFragment();
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once instead of using the default handling. All other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
