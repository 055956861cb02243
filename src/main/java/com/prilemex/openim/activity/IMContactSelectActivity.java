/*
 * Shows the contact-selection screen by giving BaseFragmentActivity a single ContactFragment to
 * host, titled 通讯录 with an up arrow; the data and teardown hooks are left empty.
 */
package com.prilemex.openim.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ContactFragment;

/**
 * 好友（从通讯录中）选择界面
 *
 */
public class IMContactSelectActivity extends BaseFragmentActivity {



    @Override
    public String getToolbarTitle() {
        return "通讯录";
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<Class>();
        fragments.add(ContactFragment.class);
        return fragments;
    }


    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

}
