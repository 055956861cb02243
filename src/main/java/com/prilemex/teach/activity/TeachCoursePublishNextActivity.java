/*
 * Hosts the next publish-step fragment under a toolbar titled for choosing classes, with an up
 * button; the activity adds only the fragment class, the title and the up button.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CoursePublishNextFragment;

public class TeachCoursePublishNextActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(CoursePublishNextFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {
        return "选择班级";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
