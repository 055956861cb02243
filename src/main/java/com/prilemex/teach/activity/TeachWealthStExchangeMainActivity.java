/*
 * Declares a single ExchangeMainFragment under a fixed title, with toolbar type 4 and an up
 * button, and reports RESULT_OK to the caller when closed with back.
 */
package com.prilemex.teach.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ExchangeMainFragment;

/**
 * 描述：兑换
 */

public class TeachWealthStExchangeMainActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "货币兑换";
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void initData() {
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(ExchangeMainFragment.class);
        return list;
    }

    /**
     * Returns the launching intent with RESULT_OK, so the caller receives a result, then finishes
     * without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
