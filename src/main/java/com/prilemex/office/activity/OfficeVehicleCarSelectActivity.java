/*
 * Hosts OfficeVehicleCarSelectFragment for choosing a vehicle. The toolbar's confirm item calls
 * ensureSelected on the fragment, which handles the chosen selection.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVehicleCarSelectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeVehicleCarSelectActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        // The cast in the confirm listener expects getFragment to return an instance of this
        // class.
        list.add(OfficeVehicleCarSelectFragment.class);
        return list;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared confirm menu and wires its ensure item to the fragment.
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem item = menu.findItem(R.id.menu_item_ensure);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                OfficeVehicleCarSelectFragment fragment = (OfficeVehicleCarSelectFragment) OfficeVehicleCarSelectActivity.this.getFragment();
                // The selection is finished inside the fragment; the activity adds nothing to it.
                fragment.ensureSelected();
                // Returning false does not consume the click at this listener.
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
        return "选择用车";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
