/*
 * Hosts OfficeMaterialRuleFragment alone, with a fixed toolbar title and the up arrow shown.
 * initData and dealloc are empty, and the activity holds no state.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeMaterialRuleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeMaterialRuleActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        // Only one fragment class is listed, so the base shows just this page.
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialRuleFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "规则说明";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
