/*
 * Supplies the base activity with a fixed toolbar title, toolbar type 1 and an enabled up button,
 * and gives it a one-entry fragment list naming only WealthPayFragment; initData and dealloc are
 * left empty.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthPayFragment;

/**
 * 描述：确认支付
 */

public class TeachWealthSubmitPayUserActivity extends BaseFragmentActivity{


    @Override
    public String getToolbarTitle() {
        return "确认支付";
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
        list.add(WealthPayFragment.class);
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
