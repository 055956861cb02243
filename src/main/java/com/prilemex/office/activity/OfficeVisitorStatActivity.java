/*
 * Hosts the visitor statistics fragment with a fixed title and a back arrow. The toolbar type is
 * left to the base class default.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVisitorStatFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 访客统计
 */
public class OfficeVisitorStatActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "访客统计";
    }

    @Override
    public List<Class> initFragment() {
        // A one-element list naming the only fragment class hosted.
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVisitorStatFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
