/*
 * Shows the vehicle-use rules in a single OfficeVehicleManageRuleDescriptionFragment under a fixed
 * title with the default toolbar.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVehicleManageRuleDescriptionFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVehicleManageRuleDescriptionActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        // The only fragment class for this screen.
        list.add(OfficeVehicleManageRuleDescriptionFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "用车规则";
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
