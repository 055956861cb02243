/*
 * Hosts the visitor appointment detail fragment with a fixed title and a back arrow.
 * getToolbarType is not overridden, so the toolbar type is whatever the base class gives.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVisitorApplyDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 访客预约详情 Activity
 */
public class OfficeVisitorApplyDetailActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "预约详情";
    }

    @Override
    public List<Class> initFragment() {
        // A one-element list naming the only fragment class hosted.
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVisitorApplyDetailFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
