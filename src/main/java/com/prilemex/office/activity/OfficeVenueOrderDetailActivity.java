/*
 * Hosts OfficeVenueOrderDetailWebFragment under a fixed toolbar title, with up navigation enabled
 * and no options menu of its own.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVenueOrderDetailWebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueOrderDetailActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "用馆详情页";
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
        // The hosted fragment is a web-based detail view, and it is the only entry returned to the
        // base class.
        mClassList.add(OfficeVenueOrderDetailWebFragment.class);
        return mClassList;
    }

}
