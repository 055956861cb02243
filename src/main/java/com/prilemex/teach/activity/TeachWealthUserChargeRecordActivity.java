/*
 * Supplies the base activity with a fixed toolbar title, toolbar type 4 and an enabled up button,
 * and gives it a fragment list holding only ChargeRecordFragment; initData and dealloc do nothing.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChargeRecordFragment;

public class TeachWealthUserChargeRecordActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle()
    {
        return "收币记录";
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
        list.add(ChargeRecordFragment.class);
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
