/*
 * Hosts WealthOrderDetailFragment under a fixed order detail title, using toolbar type 1 and up
 * navigation. The activity keeps no state of its own, since initData and dealloc are empty.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthOrderDetailFragment;

public class TeachWealthOrderDetailActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        getIntent().getExtras();
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(WealthOrderDetailFragment.class);
        return fragmentList;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "订单详情页";
    }
}
