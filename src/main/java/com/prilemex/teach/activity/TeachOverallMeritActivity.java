/*
 * Hosts TeachOverallMeritFragment as its only page under a fixed class-evaluation title, with the
 * toolbar's up button enabled. initData and dealloc have nothing to do here.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachOverallMeritFragment;

public class TeachOverallMeritActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachOverallMeritFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "班级评价";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
