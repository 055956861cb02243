/*
 * Supplies the base activity with a fixed toolbar title, toolbar type 1 and an enabled up button,
 * and gives it a one-entry fragment list naming only ShoppingCartFragment; initData and dealloc do
 * nothing here.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ShoppingCartFragment;

/**
 * 描述：兑换购物车
 */

public class TeachWealthShoppingCartActivity extends BaseFragmentActivity{

    @Override
    public String getToolbarTitle() {
        return "兑换车";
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
        getIntent().getExtras();

        List<Class> list = new ArrayList<>();
        list.add(ShoppingCartFragment.class);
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
