/*
 * Screen that supplies FaceScanMainFragment as its only fragment class and enables the toolbar up
 * arrow; it keeps no state of its own.
 */
package com.prilemex.facelibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.FaceScanMainFragment;

public class FaceScanMainActivity extends BaseFragmentActivity {


    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "人脸识别";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        // Single entry, so the base class receives one fragment class.
        List<Class> lis = new ArrayList<>();
        lis.add(FaceScanMainFragment.class);
        return lis;
    }
}
