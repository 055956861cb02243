/*
 * Shows the venue detail fragment under the default toolbar type with a back arrow and a fixed
 * title. Its initData and dealloc do nothing.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVenueWebDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 场馆详情
 */
public class OfficeVenueWebDetailActivity extends BaseFragmentActivity {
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
    public List<Class> initFragment() {
        // A one-element list naming the only fragment class this activity hosts.
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVenueWebDetailFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
