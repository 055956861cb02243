/*
 * Hosts a tab host with a single tab, backed by LinkStatDetailWebFragment, under a title taken
 * from the "title" extra. initView looks up the tab host in the layout, sets it up against the
 * support fragment manager and then adds the tab. Each fragment the host reports to its change
 * listener receives the activity's intent extras as its arguments.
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

import unnamed.BaseToolbarActivity;
import unnamed.LinkStatDetailWebFragment;

public class TaskLinkStatDetailActivity extends BaseToolbarActivity {
    /**
     * Assigned in initView and null before that.
     */
    public MyFragmentTabHost tabHost = null;
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        // A null or empty "title" extra falls back to the default heading.
        if(title != null && title.length() > 0)
            return title;
        return "作业环节统计";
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
                        // Hands the whole launch-extras bundle to the fragment as its arguments.
                        fg.setArguments(getIntent().getExtras());
                    }
                });

        // A drawable id of 0 makes setBackgroundResource remove the icon's background, so the tab
        // shows only its title.
        addCustomTab(this, "作业环节统计", "task_link_stat", 0,
                LinkStatDetailWebFragment.class, tabHost);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_task_link_stat_detail_layout;
    }


    public MyFragmentTabHost initFragment(
            final Context context, View decorView,
            FragmentManager fm, final MyFragmentTabHost.OnFragmentChangedListener changedListener) {
        // decorView must contain R.id.tabhost. Fragments are placed in the platform's
        // android.R.id.tabcontent container.
        MyFragmentTabHost tabHost = (MyFragmentTabHost) decorView
                .findViewById(R.id.tabhost);
        tabHost.setChanagedListener(changedListener);
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }


    public void addCustomTab(Context context, String title,
                             String tagIndicator, int drawableId, Class<?> fragment, MyFragmentTabHost tabHost) {
        // Inflates the shared tab layout with no parent to serve as the tab's indicator view. The
        // tag string identifies the tab inside the host.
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
}
