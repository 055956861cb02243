/*
 * Hosts the venue-selection fragment under the default toolbar type with a back arrow, and adds a
 * confirm menu item. Clicks on that item reach the fragment only through the nested
 * OfficeVenueSelectImpl interface. The activity keeps no state of its own.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueSelectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 选择预约场馆 Activity
 */
public class OfficeVenueSelectActivity extends BaseFragmentActivity {
    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "选择预约场馆";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVenueSelectFragment.class);
        return fs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared finish menu resource and relabels its item as confirm (确定).
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem menuItem_finish = menu.findItem(R.id.menuItem_finish);
        menuItem_finish.setTitle("确定");

        menuItem_finish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The click calls onSubmit only when the current fragment implements
                // OfficeVenueSelectImpl; otherwise the tap does nothing. Returning false leaves
                // the event unconsumed, so normal menu dispatch still runs.
                if (getFragment() instanceof OfficeVenueSelectImpl) {
                    ((OfficeVenueSelectImpl) getFragment()).onSubmit();
                }
                return false;
            }
        });

        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * Contract a hosted fragment implements to receive the confirm tap.
     */
    public interface OfficeVenueSelectImpl {
        void onSubmit();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
