/*
 * Supplies the base activity with a fixed toolbar title, toolbar type 1 and an enabled up button,
 * and gives it a fragment list holding only TeachWealthStPayFragment; initData and dealloc do
 * nothing.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachWealthStPayFragment;

/**
 * 描述：学生支付
 */

public class TeachWealthStPayActivity extends BaseFragmentActivity {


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
        List<Class> list = new ArrayList<>();
        list.add(TeachWealthStPayFragment.class);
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
