/*
 * Hosts OfficeVehicleCarAddFragment for adding a vehicle. The toolbar's confirm item calls the
 * fragment's ensure method, so the activity supplies only the title, the up arrow and that
 * trigger.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVehicleCarAddFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeVehicleCarAddActivity extends BaseFragmentActivity {


    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        // The cast in the confirm listener expects getFragment to return an instance of this
        // class.
        list.add(OfficeVehicleCarAddFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "新增车辆";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Uses the shared confirm menu; its ensure item is the only action this screen adds.
        getMenuInflater().inflate(R.menu.office_menu_ensure,menu);
        MenuItem menuEnsure = menu.findItem(R.id.menu_item_ensure);
        menuEnsure.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                OfficeVehicleCarAddFragment officeVehicleCarAddFragment = (OfficeVehicleCarAddFragment)OfficeVehicleCarAddActivity.this.getFragment();
                // The fragment handles the rest of the confirm step.
                officeVehicleCarAddFragment.ensure();
                // Returning false does not consume the click at this listener.
                return false;
            }
        });
        return true;
    }
}
