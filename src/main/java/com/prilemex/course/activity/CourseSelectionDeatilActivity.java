/*
 * A single-fragment screen for selection details. It hands the base activity one fragment class to
 * host, sets a fixed toolbar title, toolbar type 1 and an up arrow, and does no setup or teardown
 * of its own.
 */
package com.prilemex.course.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseSelectionDetailFragment;

public class CourseSelectionDeatilActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(CourseSelectionDetailFragment.class);
        return list;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "选课详情";
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

}
