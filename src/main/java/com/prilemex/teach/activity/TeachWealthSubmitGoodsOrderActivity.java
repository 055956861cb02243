/*
 * Supplies the base activity with a fixed toolbar title, toolbar type 1 and an enabled up button,
 * and gives it a one-entry fragment list naming only TeachWealthOrderFragment; initData and
 * dealloc do nothing.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachWealthOrderFragment;

/**
 * 描述：订单确认支付
 */

public class TeachWealthSubmitGoodsOrderActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "订单确认";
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
        list.add(TeachWealthOrderFragment.class);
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
