/*
 * Shows a search screen for a cloud-drive directory: a tab host with one SkyDriveNewFragment tab
 * sits under a custom toolbar that holds a back button and a search field. initView reads the
 * "directory_id" extra into parentId, which is used in two ways: it is parsed into an int
 * "parent_id" argument when a tab is shown, and it is passed unchanged to searchInDirectory when
 * Enter is pressed. initFragment must set up the tab host before addCustomTab adds the tab, and
 * activity results are forwarded to whichever fragment is current.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.R;
import com.ixmeno.attach.fragment.SkyDriveNewFragment;

import unnamed.LogUtil;
import unnamed.BaseToolbarActivity;
import unnamed.KeyboardUtil;

public class SkyDriveSearchActivity extends BaseToolbarActivity {
    /**
     * Created in initView; the key listener and onActivityResult both read its current fragment.
     */
    public MyFragmentTabHost tabHost = null;
    public Toolbar toolbar;
    public EditText searchEdit;
    /**
     * Raw "directory_id" extra as a string; it is null when the intent lacks that extra.
     */
    public String parentId;

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {
        setToolbarHide(true);
        parentId = getIntent().getStringExtra("directory_id");
        LogUtil.printf("SkyDriveSearchActivity", "parentId = " + parentId);
        // Runs before addCustomTab because the host must be set up before a tab can be added to
        // it.
        tabHost = initFragment(SkyDriveSearchActivity.this,
                findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.OnChanagedListener() {
                    @Override
                    public void onChanaged(Fragment curFragment) {
                        // Pass the intent extras plus search flags to the shown fragment
                        Bundle bundle = getIntent().getExtras();
                        // getExtras returns null when the intent carries no extras, so a fresh
                        // bundle is used and the search flags still reach the fragment.
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putInt("is_search", 1);
                        // A null or non-numeric parentId makes parseInt throw; the exception is
                        // only printed, so the fragment gets no "parent_id" while "is_search"
                        // stays set.
                        try {
                            bundle.putInt("parent_id", Integer.parseInt(parentId));
                            LogUtil.printf("SkyDriveSearchActivity", "putInt parent_id = " + Integer.parseInt(parentId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        curFragment.setArguments(bundle);
                    }
                });
        addCustomTab(
                SkyDriveSearchActivity.this, "网盘",
                "SkyDrive", 0,
                SkyDriveNewFragment.class, tabHost);

        toolbar = findViewById(R.id.toolbar1);
        // Grows the toolbar by the status bar height and pads its top by the same amount so its
        // contents sit below the status bar, e.g. 56 px plus a 24 px bar gives 80 px with 24 px
        // top padding.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        toolbar.findViewById(R.id.txt_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchEdit = toolbar.findViewById(R.id.edit_search);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Run the search when Enter is pressed
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Activity activity = SkyDriveSearchActivity.this;
                    KeyboardUtil.hideKeyboard(activity, activity.getWindow().getDecorView());
                    String keyWord = searchEdit.getText().toString();
                    // The cast holds because the only tab ever added is SkyDriveNewFragment;
                    // parentId is passed here as the unparsed string.
                    SkyDriveNewFragment fragment = (SkyDriveNewFragment) tabHost.getCurFragment();
                    fragment.searchInDirectory(keyWord, parentId);
                    // Returning true consumes Enter so the EditText does not also handle it.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when no tab fragment exists yet, in which case the result goes only to the super
        // call.
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the tab indicator from the tab_customtab layout; value becomes the tab tag and clazz
     * is added with null arguments, which the change listener supplies later. A resourceId of 0
     * clears the icon background, so this screen's tab shows text only.
     */
    public void addCustomTab(Context context,
                             String text, String value, int resourceId,
                             Class<?> clazz, MyFragmentTabHost tabHost) {
        View customView = LayoutInflater.from(context)
                .inflate(R.layout.tab_customtab, null);

        ImageView imageView = customView.findViewById(R.id.tab_icon);
        TextView tabTitle = customView.findViewById(R.id.tabtitle);

        imageView.setBackgroundResource(resourceId);
        tabTitle.setText(text);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(value);
        tabSpec.setIndicator(customView);
        tabHost.addTab(tabSpec, clazz, null);
    }

    public MyFragmentTabHost initFragment(
            Context context,
            View rootView,
            FragmentManager fragmentManager,
            MyFragmentTabHost.OnChanagedListener change) {
        MyFragmentTabHost tabHost = rootView
                .findViewById(R.id.tabhost);
        // Registered before setup and before any tab is added.
        tabHost.setChanagedListener(change);
        tabHost.setup(context, fragmentManager, android.R.id.tabcontent);

        return tabHost;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_sky_drive_search;
    }

    @Override
    public String getToolbarTitle() {
        // Empty title; initView calls setToolbarHide(true) and uses its own toolbar1 view instead.
        return "";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
