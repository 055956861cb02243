/*
 * Shows one leave form's details in a single-tab MyFragmentTabHost holding LeaveDetailWebFragment.
 * initView builds the host from the layout, registers a listener that gives the intent extras to
 * each fragment the host reports, and then adds the tab. Results from started activities are
 * passed on to the host's current fragment.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveDetailWebFragment;

import unnamed.BaseToolbarActivity;

/**
 * 请假单详情
 *
 */
public class LeaveDetailActivity extends BaseToolbarActivity {


    /**
     * Assigned in initView; onActivityResult reads it to find the fragment that receives results.
     */
    private MyFragmentTabHost mTabHost = null;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_leave_main;
    }

    /**
     * Inflates an indicator with an icon and a title, then adds a tab for clz with null arguments.
     * The change listener supplies the arguments later. An image of 0 clears the icon's
     * background.
     */
    public void addCustomTab(Context context, String text, String tag, int image, Class<?> clz, MyFragmentTabHost mtabhost) {

        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tabIcon = (ImageView) indicator.findViewById(R.id.tab_icon);
        TextView t1 = (TextView) indicator.findViewById(R.id.tabtitle);
        tabIcon.setBackgroundResource(image);
        t1.setText(text);
        final TabHost.TabSpec ts1 = mtabhost.newTabSpec(tag);
        ts1.setIndicator(indicator);
        mtabhost.addTab(ts1, clz, null);
    }

    @Override
    public String getToolbarTitle() {

        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the fixed detail title.
        if (title == null || title.length() <= 0) {
            title = "请假单详情";
        }
        return title;
    }

    public MyFragmentTabHost initFragment(Context context, View contentView, FragmentManager fragmentManager, MyFragmentTabHost.ChanagedListener changaedListener) {

        MyFragmentTabHost mTabHost = (MyFragmentTabHost) contentView.findViewById(R.id.tabhost);
        // The listener is registered before setup, so it is already in place when initView adds
        // the tab.
        mTabHost.setChanagedListener(changaedListener);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost;
    }

    @Override
    public void initView() {

        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.ChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // The host passes no arguments through addTab, so this is how each reported
                // fragment receives the launching intent's extras.
                fragment.setArguments(getIntent().getExtras());
            }
        });
        addCustomTab(this, "请假详情", "leave_detail", 0, LeaveDetailWebFragment.class, mTabHost);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this screen adds no menu items.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = mTabHost.getCurFragment();
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dealloc() {

    }

}
