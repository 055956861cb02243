/*
 * Shows a single-fragment screen: initFragment gives the base activity one fragment class,
 * FaceActivateFragment, and the screen has a fixed toolbar title and an up arrow, while initData
 * and dealloc do nothing.
 */
package com.prilemex.facelibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.FaceActivateFragment;

public class FaceActivateActivity extends BaseFragmentActivity {
    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "人脸识别授权";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(FaceActivateFragment.class);
        return fragments;
    }
}
