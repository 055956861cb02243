/*
 * Builds its content from the one-entry fragment class list returned by initFragment. It asks for
 * toolbar type 4 with an up button and no title, and data loading and cleanup do nothing here.
 */
package com.prilemex.user.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.user.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SettingsFragment;
import unnamed.SettingsLauncher;

/**
 * Hosts the pad settings page (SettingsFragment) and turns the shared finish menu item into a settings shortcut.
 */
public class PadSettingMainActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(SettingsFragment.class);

        return classes;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        // The item's title is blanked so only the settings icon is visible in the toolbar.
        MenuItem finishMenuItem = menu.findItem(R.id.menu_item_finish);
        finishMenuItem.setTitle("");
        finishMenuItem.setIcon(getResources().getDrawable(R.drawable.base_nav_set_white));
        finishMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                SettingsLauncher.open(PadSettingMainActivity.this.getContext());
                // Returning false leaves the click unconsumed, so the normal menu item dispatch
                // still runs after the settings screen is launched.
                return false;
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }


}
