/*
 * Hosts the course publish fragment under a toolbar titled for choosing task content, with an up
 * button; the activity adds only the fragment class, the title and the up button.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CoursePublishFragment;

public class TeachCoursePublishActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(CoursePublishFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {
        return "选择任务内容";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
