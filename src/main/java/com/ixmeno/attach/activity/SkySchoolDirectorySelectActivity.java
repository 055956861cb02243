/*
 * Hosts a single DirectoryMoveFragment under the title from getToolbarTitle, with a cancel item in
 * the options menu that closes the screen. Back presses go to the fragment when it implements
 * BackPressListener. super.onBackPressed is never called, so only the fragment decides whether a
 * back press leaves the screen.
 */
package com.ixmeno.attach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BackPressListener;
import unnamed.DirectoryMoveFragment;

public class SkySchoolDirectorySelectActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(DirectoryMoveFragment.class);
        return fragments;
    }

    @Override
    public void onBackPressed() {
        // When the fragment does not implement the listener, back does nothing because the default
        // handling is skipped.
        if(getFragment() instanceof BackPressListener) {
            BackPressListener backPressListener = (BackPressListener) getFragment();
            backPressListener.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem itemDone = menu.findItem(R.id.menuItem_finish);
        itemDone.setTitle("取消");
        // The finish menu item is relabelled as cancel, and tapping it calls finish without
        // setting any result.
        itemDone.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                finish();
                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "校文件柜";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
