/*
 * Shows the details of a vehicle-use application in a single
 * OfficeVehicleApplicationDetailFragment. The toolbar title comes from the "title" extra when one
 * is given.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVehicleApplicationDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVehicleApplicationDetailActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        // The only fragment class for this screen.
        list.add(OfficeVehicleApplicationDetailFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        // Only a missing extra falls back to the default; an empty string is shown as it is.
        if (title != null){
            return title;
        }
        return "用车申请单";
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
