/*
 * Hosts TeachStWealthGoodsDetailFragment as its only page under a fixed item-details title, with
 * the up button enabled. The toolbar type is the fixed value 1 rather than ToolbarUtils' default.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachStWealthGoodsDetailFragment;

public class TeachStWealthGoodsDetailActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        getIntent().getExtras();
        List<Class> list = new ArrayList<>();
        list.add(TeachStWealthGoodsDetailFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "物品详情";
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
