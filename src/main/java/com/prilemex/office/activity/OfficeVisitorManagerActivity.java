/*
 * Hosts the visitor administrator fragment with a fixed title and a back arrow. It adds a confirm
 * menu item whose clicks go to the fragment's doSubmit through OfficeVisitorManagerImpl.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVisitorManagerFragment;
import com.prilemex.office.impl.OfficeVisitorManagerImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 访客管理员 Activity
 */
public class OfficeVisitorManagerActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "访客管理员";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVisitorManagerFragment.class);
        return fs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);

        // The tap calls doSubmit only when the current fragment implements
        // OfficeVisitorManagerImpl; otherwise nothing happens. Returning false leaves the event
        // unconsumed for normal menu dispatch.
        menu.findItem(R.id.menu_item_confirm).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (getFragment() instanceof OfficeVisitorManagerImpl) {
                    ((OfficeVisitorManagerImpl) getFragment()).doSubmit();
                }
                return false;
            }
        });

        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
