/*
 * Hosts OfficeVenueMonthDetailDocWebFragment, with up navigation enabled. The toolbar title is
 * taken from the launching intent instead of being fixed.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVenueMonthDetailDocWebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueMonthDetailDocWebActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        // The title is the "name" string extra as passed in; getStringExtra returns null when the
        // launcher did not supply it.
        return getIntent().getStringExtra("name");
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class>mClassList = new ArrayList<>();
        mClassList.add(OfficeVenueMonthDetailDocWebFragment.class);
        return mClassList;
    }

}
