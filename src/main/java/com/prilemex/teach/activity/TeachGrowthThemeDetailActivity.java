/*
 * Hosts the default web fragment as a theme detail page, with toolbar type 3 and an up button; no
 * title text is supplied from this class.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.DefaultWebFragment;

public class TeachGrowthThemeDetailActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(DefaultWebFragment.class);
        return fragmentList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 3;
    }

    @Override
    public String getToolbarTitle() {
        // Returning null gives no title string here, leaving the toolbar text to whatever the base
        // class does with null.
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


}
