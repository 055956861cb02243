/*
 * Hosts OfficeVenueMonthShowPicFragment under a fixed preview title, with up navigation enabled
 * and no options menu of its own.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVenueMonthShowPicFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueMonthShowPicActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "预览";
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
        mClassList.add(OfficeVenueMonthShowPicFragment.class);
        // This single fragment class is all the base class is given to host on this screen.
        return mClassList;
    }

}
