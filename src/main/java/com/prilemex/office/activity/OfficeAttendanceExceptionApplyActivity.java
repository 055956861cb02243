/*
 * Shows the exception-application fragment and wires a toolbar confirm item to the fragment's
 * ensure(). Unlike the date and time-period screens, the item keeps the title and colour from the
 * menu resource. getFragment() is cast to OfficeAttendanceExceptionApplyFragment, which is the
 * single class given in initFragment.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceExceptionApplyFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 异常申请
 */

public class OfficeAttendanceExceptionApplyActivity extends BaseFragmentActivity {



    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "异常申请";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceExceptionApplyFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        // menu_item_ensure must exist in office_menu_ensure, or findItem returns null and the
        // listener call throws.
        MenuItem menuSend = menu.findItem(R.id.menu_item_ensure);
        menuSend.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ((OfficeAttendanceExceptionApplyFragment) getFragment()).ensure();
                // Returning false does not consume the click, so Android's usual options-item
                // dispatch still follows.
                return false;
            }
        });
        return true;
    }

}
