/*
 * Supplies the base activity with a fixed toolbar title, toolbar type 1 and an enabled up button,
 * and gives it a fragment list holding only WealthExchangeFragment; initData and dealloc are left
 * empty.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthExchangeFragment;

/**
 * 描述：兑换币
 */

public class TeachWealthStExchangeActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "兑换币";
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void initData() {
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(WealthExchangeFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
