/*
 * Shows the attendance statistics fragment as a detail screen and sends two user actions on to it:
 * the back key and a toolbar menu item. Both reach the fragment by casting getFragment() to
 * OfficeAttendanceStatisticsFragment. That cast holds because initFragment registers only that
 * class.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAttendanceStatisticsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 打卡明细
 */

public class OfficeAttendanceClockStatisticsActivity extends BaseFragmentActivity {



    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "打卡明细";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceStatisticsFragment.class);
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
    public void onBackPressed() {
        // The fragment gets the first chance at the back key. A true result means it consumed the
        // press, for example by leaving an inner view. Only a false result lets the activity
        // finish.
        boolean result = ((OfficeAttendanceStatisticsFragment) getFragment()).onBackPressed();
        if (!result)
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must contain menu_item_statistics, or findItem returns null and
        // setting the listener below fails.
        getMenuInflater().inflate(R.menu.office_menu_statistics, menu);
        MenuItem menuStatistics = menu.findItem(R.id.menu_item_statistics);
        menuStatistics.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ((OfficeAttendanceStatisticsFragment) getFragment()).showStatisticalDescription();
                // Returning false marks the click as not consumed, so Android still goes on to its
                // normal options-item handling after the description is shown.
                return false;
            }
        });
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }
}
