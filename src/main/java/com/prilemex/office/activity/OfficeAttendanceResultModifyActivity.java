/*
 * Hosts OfficeAttendanceResultModifyFragment under a fixed title for modifying an attendance
 * result. It adds one confirm menu item whose click casts the hosted fragment and calls its ensure
 * method. No intent extras are read, and initData and dealloc do nothing.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceResultModifyFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceResultModifyActivity extends BaseFragmentActivity {


    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        // The confirm handler casts getFragment() to this class, so this entry and that cast must
        // stay the same type.
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceResultModifyFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    /**
     * 显示toolbar的后退按钮
     */
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "修改考勤结果";
    }

    /**
     * toolbar的菜单按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_leave_review, menu);
        MenuItem menuItemClose = menu.findItem(R.id.menu_item_leave_ok); //确定
        menuItemClose.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                OfficeAttendanceResultModifyFragment fragment = (OfficeAttendanceResultModifyFragment) getFragment();
                fragment.ensure();
                // Returning false leaves the click unconsumed, so normal menu item handling
                // continues after ensure.
                return false;
            }
        });
        return true;
    }

}
