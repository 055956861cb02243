/*
 * Course-detail screen that shows only CourseDetailFragment, with toolbar type 1 and up
 * navigation. It loads and releases nothing itself.
 */
package com.prilemex.course.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseDetailFragment;

public class CourseDetailActivity extends BaseFragmentActivity {

    /**
     * Extra-key names that this class never reads. They are static but not final, so an assignment
     * anywhere changes the key that every later use sees.
     */
    public static String ARG_COURSE_ID_KEY = "course_id";
    public static String ARG_COURSE_ENABLE_CHOICE = "ARG_COURSE_ENABLE_CHOICE";
    public static String ARG_COURSE_SELECT_ID = "ARG_COURSE_SELECT_ID";

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "课程详情";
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
        classList.add(CourseDetailFragment.class);

        return classList;
    }
}
