/*
 * Edits a class's name, English name, intro and slogan, one per tab of a fragment tab host.
 * initView builds the host and adds the tabs in a fixed order. initData then picks the starting
 * tab from the "in" extra, and onTabChanged keeps the toolbar text in step with the chosen tab.
 * The confirm menu item hands off to whichever tab fragment is current, and any exception it
 * throws is shown through ErrorHandler.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.teach.R;

import unnamed.ActiveSloganFragment;
import unnamed.BaseToolbarActivity;
import unnamed.ClassEnglishNameEditFragment;
import unnamed.ClassIntroEditFragment;
import unnamed.ClassNameEditFragment;
import unnamed.ErrorHandler;
import unnamed.ConfirmCallback;

public class TeachClassEditInfoActivity extends BaseToolbarActivity implements TabHost.OnTabChangeListener {

    /**
     * Index of the starting tab, read from the "in" extra: 0 name, 1 englishName, 2 info, 3
     * slogan, following the order in which initView adds the tabs.
     */
    public int initialTab;

    /**
     * Stays null until initView runs, so initData and confirm must not be reached before it.
     */
    public MyFragmentTabHost tabHost=null;

    @Override
    public int getLayoutResId() {

        return R.layout.activity_publish_active;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * The tabSign becomes the tab id that onTabChanged switches on, so the two must match.
     */
    public void addCustomTab(Context context, String tabTitle, String tabSign, int id,
                             Class<?> clss, MyFragmentTabHost tabHost) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iv = (ImageView) v.findViewById(R.id.tab_icon);
        TextView tv = (TextView) v.findViewById(R.id.tabtitle);
        // Every caller passes 0, which on Android clears the icon background instead of setting an
        // image.
        iv.setBackgroundResource(id);
        tv.setText(tabTitle);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabSign);
        tabSpec.setIndicator(v);

        // Null arguments here are fine because the OnChangedListener set in initView supplies the
        // arguments.
        tabHost.addTab(tabSpec, clss, null);
    }

    @Override
    public String getToolbarTitle() {
        // This is empty because initView and onTabChanged write the toolbar text directly.
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.menu_item_confirm){
            try {
                confirm();
            } catch (Exception e) {
                ErrorHandler.showException(this,e);
            }
        }

        // Returns true for every item, so no selection goes on to further handling.
        return true;
    }

    /**
     * Any exception from onConfirm propagates to onOptionsItemSelected, which reports it.
     */
    public final void confirm() throws Exception {
        // Only a current fragment implementing ConfirmCallback (ViewCallback among them) is confirmed;
        // any other fragment makes this a no-op.
        Fragment fragment = tabHost.getCurFragment();
        if(fragment instanceof ConfirmCallback){
            ((ConfirmCallback)fragment).onConfirm();
        }
    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();

        // Precondition: the intent must carry extras. If "in" is absent, the first tab is opened.
        initialTab = bundle.getInt("in", 0);


        // The tabs from initView must already exist for this index to select one.
        tabHost.setCurrentTab(initialTab);
    }

    public MyFragmentTabHost initFragment(Context context, View rootView,
                                          FragmentManager fm, MyFragmentTabHost.OnChangedListener listener) {

        MyFragmentTabHost tabHost = (MyFragmentTabHost) rootView
                .findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);
        // Uses android.R.id.tabcontent as the fragment container. The host must be set up this way
        // before any addTab call.
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }


    @Override
    public void initView() {
        // Set by hand to match the first tab, because the change listener is only attached after
        // the tabs are added.
        getToolbarTextView().setText("班级名称");
        tabHost = initFragment(this, findViewById(R.id.parentView),
                getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
                    @Override
                    public void onChanaged(Fragment fragment) {
                        // Every tab fragment receives the activity's full intent extras as its
                        // arguments.
                        fragment.setArguments(getIntent().getExtras());
                    }
                });

        // 班级名称
        addCustomTab(this, "班级名称", "name", 0,
                ClassNameEditFragment.class, tabHost);
        // 班级英文名称
        addCustomTab(this, "班级英文名称", "englishName", 0,
                ClassEnglishNameEditFragment.class, tabHost);
        //班级简介
        addCustomTab(this,"班级简介","info",0,ClassIntroEditFragment.class, tabHost);
        //班级标语
        addCustomTab(this,"班级标语","slogan",0, ActiveSloganFragment.class, tabHost);

        // Attached last, so adding the tabs does not fire title updates.
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onTabChanged(String tabId) {

        // The cases mirror the tabSign values given to addCustomTab. An unknown id leaves the
        // toolbar text unchanged.
        switch(tabId){

            case "name":
                getToolbarTextView().setText("班级名称");
                break;
            case "englishName":
                getToolbarTextView().setText("班级英文名称");
                break;
            case "info":
                getToolbarTextView().setText("班级简介");
                break;
            case "slogan":
                getToolbarTextView().setText("班级标语");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity at once. Every other key falls through to the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
