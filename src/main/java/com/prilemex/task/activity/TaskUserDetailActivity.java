/*
 * Hosts TaskMarkUserFragment as the single tab of a MyFragmentTabHost. initView first wires the
 * tab host with a change listener and then adds the tab. The listener copies the activity's launch
 * extras into the fragment's arguments, so the fragment sees whatever the caller put in the
 * intent.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;

import unnamed.BaseLogActivity;
import unnamed.TaskMarkUserFragment;

public class TaskUserDetailActivity extends BaseLogActivity {

    private MyFragmentTabHost tabHost = null;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_user_detail_layout;
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return "作业详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Arguments come from here rather than from addTab, which passes null.
                fragment.setArguments(TaskUserDetailActivity.this.getIntent().getExtras());
            }
        });

        addCustomTab(this, "用户作业详情", "user_task_detail", 0, TaskMarkUserFragment.class, tabHost);
    }

    /**
     * Registers the listener before setup and before any tab is added, so it is in place before
     * any tab exists.
     */
    public MyFragmentTabHost initFragment(Context context, View root, FragmentManager manager, MyFragmentTabHost.OnChanagedListener caller) {
        MyFragmentTabHost tabHost = (MyFragmentTabHost) root.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(caller);
        tabHost.setup(context, manager, android.R.id.tabcontent);
        return tabHost;
    }

    /**
     * 添加一个自定义的toptab
     */
    public void addCustomTab(Context context, String tabTitle, String tag, int icon, Class<?> cls, MyFragmentTabHost tabHost) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iv = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView tv = (TextView) tabView.findViewById(R.id.tabtitle);
        // A resource id of 0 clears the background, which is what the single tab gets here.
        iv.setBackgroundResource(icon);
        tv.setText(tabTitle);
        TabHost.TabSpec tmps = tabHost.newTabSpec(tag);
        tmps.setIndicator(tabView);
        // The tab's own arguments are null; the listener set in initView supplies them instead.
        tabHost.addTab(tmps, cls, null);
    }
}
