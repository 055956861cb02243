/*
 * Hosts WealthPaymentFragment under a fixed payment title, using toolbar type 4 and up navigation.
 * initData and dealloc are empty, so all loading is left to the fragment.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthPaymentFragment;

/**
 * 付款界面
 *
 */
public class TeachWealthPaymentActivity extends BaseFragmentActivity {

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "付款";
    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(WealthPaymentFragment.class);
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
