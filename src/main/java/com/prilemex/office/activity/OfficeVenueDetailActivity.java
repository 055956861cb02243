/*
 * Hosts OfficeVenueDetailFragment under a fixed toolbar title, with up navigation enabled, and
 * returns result code 1002 to whichever screen started it.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVenueDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueDetailActivity extends BaseFragmentActivity {

    @Override
    public void initData() {
        // Set at startup so the caller sees 1002 on any exit unless something later overrides it.
        setResult(1002);
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "场馆详情";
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
        mClassList.add(OfficeVenueDetailFragment.class);
        return mClassList;
    }

}
