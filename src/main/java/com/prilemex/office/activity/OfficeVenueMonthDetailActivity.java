/*
 * Hosts OfficeVenueMonthDetailFragment under a fixed toolbar title, with up navigation enabled,
 * and returns result code 1002 to the screen that started it.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVenueMonthDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueMonthDetailActivity extends BaseFragmentActivity  {

    @Override
    public void initData() {
        // Set when data is initialised, so 1002 is returned on any exit unless a later setResult
        // replaces it.
        setResult(1002);
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "场馆月历";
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
        mClassList.add(OfficeVenueMonthDetailFragment.class);
        return mClassList;
    }

}
