/*
 * Shell activity that hosts NoJoinClassFragment under the "班级空间" title, with an up arrow. initData
 * does nothing.
 */
package com.prilemex.openim.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.NoJoinClassFragment;

/**
 * 类空间-壳
 */

public class NoJoinClassSpaceMainActivity extends BaseFragmentActivity{

    @Override
    public void initData() {
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "班级空间";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> clz = new ArrayList<>();
        // The host has only this one fragment class.
        clz.add(NoJoinClassFragment.class);
        return clz;
    }

    @Override
    public void dealloc() {

    }
}
