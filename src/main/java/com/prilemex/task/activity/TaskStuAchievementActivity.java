/*
 * Hosts a fragment tab host with a single tab that shows TaskAchievementSubmitFragment and gives
 * it the launching intent's extras as its arguments. initFragment finds the tab host inside a
 * given view and sets it up on the tabcontent container. addCustomTab then inflates an
 * icon-and-title indicator and registers each tab. Activity results go on to whichever fragment is
 * current at the time.
 */
package com.prilemex.task.activity;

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

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.R;

import unnamed.BaseToolbarActivity;
import unnamed.TaskAchievementSubmitFragment;

public class TaskStuAchievementActivity extends BaseToolbarActivity {
    public MyFragmentTabHost tabHost = null;

    /**
     * Inflates the indicator view, uses resId as the icon background and the title as its text,
     * then registers viewCls under the tag with args as the fragment's arguments.
     */
    public void addCustomTab(Context context, String titleName, String tab,
                             int resId, Class<?> viewCls, MyFragmentTabHost tabHost, Bundle args) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView tab_icon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView titleTxt = (TextView) view.findViewById(R.id.tabtitle);
        tab_icon.setBackgroundResource(resId);
        titleTxt.setText(titleName);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab).setIndicator(view);
        tabHost.addTab(tabSpec, viewCls, args);
    }

    /**
     * The change listener is attached and setup called on the tabcontent container before any tab
     * is added; addTab relies on this, so initView must call this method first.
     */
    public MyFragmentTabHost initFragment(Context context,
                                          View inflate,
                                          FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener changedListener) {
        MyFragmentTabHost tabhost = (MyFragmentTabHost) inflate
                .findViewById(R.id.tabhost);

        tabhost.setChanagedListener(changedListener);
        tabhost.setup(context, fragmentManager, android.R.id.tabcontent);

        return tabhost;
    }

    @Override
    public int getLayoutResId() {
        return com.prilemex.task.R.layout.task_activity_stu_achievement_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setToolbarHide(true);
        // The change listener passed here does nothing.
        tabHost = initFragment(this, findViewById(com.prilemex.task.R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment cur_fragment) {

            }
        });
        // A resId of 0 is passed for the icon. The intent extras become this tab's fragment
        // arguments.
        addCustomTab(this, "提交", "submit", 0, TaskAchievementSubmitFragment.class,
                tabHost, getIntent().getExtras());

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            }
        });
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are sent on to the current fragment so that it gets replies to requests it
        // started; when no fragment is current nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        MyFragmentTabHost mFragmentTabHost = tabHost;
        Fragment cur_fragment = mFragmentTabHost.getCurFragment();

        if (cur_fragment != null) {
            cur_fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
