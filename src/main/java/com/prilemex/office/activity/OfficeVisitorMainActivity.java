/*
 * Hosts the main visitor appointment fragment with a fixed title and a back arrow. The toolbar
 * type comes from the base class default.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVisitorMainFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 访客预约 Activity
 */
public class OfficeVisitorMainActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "访客预约";
    }

    @Override
    public List<Class> initFragment() {
        // A one-element list naming the only fragment class hosted.
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVisitorMainFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
