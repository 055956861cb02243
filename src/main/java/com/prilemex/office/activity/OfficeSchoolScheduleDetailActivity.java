/*
 * Shows the school plan detail screen with the toolbar hidden and one tab hosting
 * OfficeSchoolScheduleDetailFragment, which receives the launching intent's extras as arguments.
 * Activity results are passed on to the current fragment. Back handling is taken over: both the
 * back key and onBackPressed hand control to the fragment's doFinish and do not close the activity
 * directly.
 */
package com.prilemex.office.activity;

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
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeSchoolScheduleDetailFragment;

import unnamed.BaseToolbarActivity;

/**
 * 校园计划详情
 *
 */
public class OfficeSchoolScheduleDetailActivity extends BaseToolbarActivity {
    
    public static final int TYPE_SCHOOL_SCHEDULE = 100;
    public static final int TYPE_SCHEDULE = 0;
    private int type;
    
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
        
        // The only tab is the detail fragment; onBackPressed relies on this fragment type being
        // current.
        addCustomTab(this, "校园计划详情", "school_schedule_detail", 0, OfficeSchoolScheduleDetailFragment.class, mTabHost);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_school_schedule_detail_layout;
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
     * Calls setup with android.R.id.tabcontent as container; it has to run before addCustomTab
     * adds a tab.
     */
    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager manager, MyFragmentTabHost.OnChangedListener listener){
        
        MyFragmentTabHost tabhost = (MyFragmentTabHost)parentView.findViewById(R.id.tabhost);
        
        tabhost.setChanagedListener(listener);

        tabhost.setup(context, manager, android.R.id.tabcontent);

        return tabhost;
    }
        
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
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only if the fragment's
        // doFinish does so; with no current fragment, or one of another class, back does nothing.
        Fragment curFragment = mTabHost.getCurFragment();
        if(curFragment != null && curFragment instanceof OfficeSchoolScheduleDetailFragment){
            ((OfficeSchoolScheduleDetailFragment) curFragment).doFinish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Only the first event of a back press (repeat count 0) is routed to onBackPressed and
        // consumed; repeats from a held back key and all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
