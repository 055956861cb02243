/*
 * Hosts the system cover fragment under a toolbar titled for system covers, with an up button; the
 * activity adds only the fragment class, the title and the up button.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SystemFaceFragment;

public class TeachCourseSystemFaceActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(SystemFaceFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {
        return "系统封面";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
