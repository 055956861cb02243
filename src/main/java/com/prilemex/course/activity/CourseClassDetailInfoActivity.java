/*
 * Class-detail screen that shows ClassDetailInfoFragment as its only content, with toolbar type 1
 * and up navigation enabled. It has no data of its own to load or release.
 */
package com.prilemex.course.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassDetailInfoFragment;

public class CourseClassDetailInfoActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "班次详情";
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(ClassDetailInfoFragment.class);

        return classList;
    }
}
