/*
 * Shows a single sign-in detail tab (SignInDetailFragment) in a fragment tab host, with the base
 * toolbar hidden. initView builds the tab host, and its change listener hands the activity's
 * intent extras to each fragment it receives as arguments. Activity results and onResume are both
 * forwarded to whichever fragment is current, so the tab's fragment receives them directly from
 * this activity.
 */
package com.ixmeno.act.activity;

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
import com.ixmeno.act.R;

import unnamed.BaseToolbarActivity;
import unnamed.SignInDetailFragment;

public class ActRegisterationDetailActivity extends BaseToolbarActivity {
    public MyFragmentTabHost tabHost = null;
    public static final String SCHEME_INFO = "scheme_info";


    public void addCustomTab(Context context, String labelId, String tag,
                             int iconResId, Class<?> fragment, MyFragmentTabHost tabHost) {
        View indicator = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
        TextView title = (TextView) indicator.findViewById(R.id.tabtitle);
        icon.setBackgroundResource(iconResId);
        title.setText(labelId);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);

        tabHost.addTab(tabSpec, fragment, null);
    }

    public MyFragmentTabHost initFragment(Context context, View view,
                                          FragmentManager fm,
                                          MyFragmentTabHost.TabChangedListener tabChangedListener) {
        MyFragmentTabHost fragmentHost = (MyFragmentTabHost) view
                .findViewById(R.id.tabhost);
        fragmentHost.setChanagedListener(tabChangedListener);
        fragmentHost.setup(context, fm,
                android.R.id
                        .tabcontent);

        return fragmentHost;
    }

    @Override
    public void initView() {

        setToolbarHide(true);

        // Each fragment passed to the listener gets the full extras of the launching intent, or
        // null if it had none.
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.TabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                Bundle args = getIntent().getExtras();
                fragment.setArguments(args);
            }
        });

        // The icon id 0 leaves the tab icon without a background image; only the label is shown.
        addCustomTab(this, "签到详情", "registeration_detail", 0,
                SignInDetailFragment.class, tabHost);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_registeration_detail_layout;
    }

    @Override
    public boolean calculateToolbarHeight() {
        return true;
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
    public void dealloc() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getCurFragment can be null before any tab fragment exists, hence the check before
        // forwarding.
        Fragment fragment = tabHost.getCurFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // tabHost is assigned in initView, so this relies on initView having run before the first
        // onResume. The current fragment's onResume is invoked explicitly from here.
        Fragment fragment = tabHost.getCurFragment();
        if (fragment != null) {
            fragment.onResume();
        }
    }
}
