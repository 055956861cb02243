/*
 * Hosts OfficeVehicleApplyCreateFragment for filling in a vehicle-use application. The toolbar's
 * confirm item asks that fragment to create the application, so submission logic stays in the
 * fragment.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVehicleApplyCreateFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 填写用车申请单
 */
public class OfficeVehicleApplyCreateActivity extends BaseFragmentActivity {


    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        // The cast in the menu listener expects getFragment to return an instance of this class.
        list.add(OfficeVehicleApplyCreateFragment.class);
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared confirm menu, whose menu_item_ensure item triggers creation.
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem item = menu.findItem(R.id.menu_item_ensure);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                //创建用车申请单
                OfficeVehicleApplyCreateFragment fragment = (OfficeVehicleApplyCreateFragment)OfficeVehicleApplyCreateActivity.this.getFragment();
                // The fragment validates and submits the form; the activity only triggers it.
                fragment.createCarUseApply();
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
        return "填写用车申请";
    }

    @Override
    public int getToolbarType() {
        // Uses the shared default toolbar style.
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
