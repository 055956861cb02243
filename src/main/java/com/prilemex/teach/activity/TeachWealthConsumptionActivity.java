/*
 * Hosts WealthConsumptionFragment under a fixed title, using toolbar type 1 and up navigation.
 * initData and dealloc are empty, so all loading is left to the fragment.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthConsumptionFragment;

/**
 * 消费收币主界面
 *
 */
public class TeachWealthConsumptionActivity extends BaseFragmentActivity {


    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "消费收币";
    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(WealthConsumptionFragment.class);
        return fragmentList;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
