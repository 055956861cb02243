/*
 * Leave type management screen. It supplies only a title and an up button and has the base
 * activity host a single type-manager fragment, leaving the toolbar type and the options menu to
 * the base class.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.LeaveNewTypeManagerFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class LeaveNewTypeManagerActivity extends BaseFragmentActivity {


    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "请假类型管理";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> clazzs = new ArrayList<Class>();
        clazzs.add(LeaveNewTypeManagerFragment.class);
        return clazzs;
    }

}
