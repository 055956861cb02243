/*
 * Puts TaskTabActivity as the only class in the page list under a fixed orders title, using
 * toolbar type 1 and up navigation. initData and dealloc do nothing, so the activity holds no
 * state of its own.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TaskTabActivity;

public class TeachWealthOrderMainActivity extends BaseFragmentActivity {
    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(TaskTabActivity.class);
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
        return "我的订单";
    }
}
