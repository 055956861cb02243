/*
 * Schedule home screen: a fragment tab host with a single tab showing ScheduleWebFragment, with
 * the toolbar hidden. Fragments reported by the tab host's change listener receive this activity's
 * intent extras as their arguments, so data passed to the activity reaches the web fragment.
 * initData hands the key "schedule_admin" to SchemeRouter.broadcastAdminUsername.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.ScheduleWebFragment;

import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;

/**
 * 日程管理主页
 */

public class ScheduleMainActivity extends BaseToolbarActivity {
    private MyFragmentTabHost mTabHost = null;

    @Override
    public void initView() {
        // initFragment registers this listener before setting up the host, so it is in place
        // before the tab is added below.
        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        });

        addCustomTab(this, "日程", "schedule",0, ScheduleWebFragment.class, mTabHost);
        setToolbarHide(true);

    }




    /**
     * Inflates tab_customtab as the tab indicator; an imageResId of 0, as passed here, clears the
     * icon's background. The tab carries no arguments of its own, so its extras come only from the
     * change listener.
     */
    public void addCustomTab(Context context, String title, String tag, int imageResId, Class<?> cls, MyFragmentTabHost mTabHost) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iconview = (ImageView)view.findViewById(R.id.tab_icon);
        TextView texttitle = (TextView)view.findViewById(R.id.tabtitle);
        iconview.setBackgroundResource(imageResId);
        texttitle.setText(title);

        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);
        mTabHost.addTab(tabSpec, cls, null);
    }


    public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener cls) {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(cls);
        // android.R.id.tabcontent is the container view into which tab fragments are placed.
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost;
    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "schedule_admin");
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "日程";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_schedule_main;
    }

    @Override
    public void dealloc() {

    }
}
