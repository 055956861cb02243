/*
 * Shows a list of one day's schedule entries with the toolbar hidden, using one tab that hosts
 * OfficeSchoolScheduleDayInfoFragment. The tab host's change listener gives that fragment the
 * launching intent's extras as arguments. initData does nothing, and activity results go on to the
 * current fragment.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeSchoolScheduleDayInfoFragment;

import unnamed.BaseToolbarActivity;

public class OfficeSchoolScheduleDayInfoActivity extends BaseToolbarActivity {
    
    private MyFragmentTabHost mTabHost = null;

    @Override
    public void initView() {
        // The toolbar is hidden, which matches the null title and the disabled up arrow below.
        setToolbarHide(true);
        // The listener copies the intent's extras into each fragment the host reports, so data the
        // caller sends reaches the fragment as its arguments.
        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
            
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        });
        
        // The only tab, tagged "school_schedule_day_info", with icon resource 0 so the indicator
        // icon has no background.
        addCustomTab(this, "某天日程列表", "school_schedule_day_info", 0, OfficeSchoolScheduleDayInfoFragment.class, mTabHost);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_school_schedule_day_info_layout;
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
    
    /**
     * Calls setup with the fragment manager and android.R.id.tabcontent as container; it has to
     * run before addCustomTab adds a tab.
     */
    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager manager, MyFragmentTabHost.OnChangedListener listener){
        
        MyFragmentTabHost tabhost = (MyFragmentTabHost)parentView.findViewById(R.id.tabhost);
        
        tabhost.setChanagedListener(listener);

        tabhost.setup(context, manager, android.R.id.tabcontent);

        return tabhost;
    }
        
    /**
     * Builds the indicator from tab_customtab and registers class c with null arguments; the
     * change listener supplies the extras instead.
     */
    public void addCustomTab(Context context, String title, String tag, int iconId, Class<?> c, MyFragmentTabHost tabhost){
        
        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView icon = (ImageView)indicator.findViewById(R.id.tab_icon);
        TextView label = (TextView)indicator.findViewById(R.id.tabtitle);
        icon.setBackgroundResource(iconId);
        label.setText(title);
        
        TabHost.TabSpec tabSpec = tabhost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);
        tabhost.addTab(tabSpec, c, null);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded only when a current fragment exists.
        Fragment curFragment = mTabHost.getCurFragment();
        if(curFragment != null){
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
