/*
 * Hosts the student evaluation statistics fragment with toolbar type 2 and a fixed title. Unlike
 * the neighbouring screens, it turns the up button off.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachGrowthStStatFragment;

public class TeachGrowthStStatActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(TeachGrowthStStatFragment.class);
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
        return 2;
    }

    @Override
    public String getToolbarTitle() {
        // The title does not depend on anything initParam reads; it is always the fixed text.
        initParam();

        return "学生评价";
    }

    private void initParam() {
        Bundle bundle = getIntent().getExtras();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        // With false, no home-as-up arrow is shown, so the toolbar offers no up navigation.
        return false;
    }
}
