/*
 * A tabbed screen with two pages, course selection and course list. Each page is given as a title
 * plus a fragment class name for the tab pager base class to build. The toolbar uses type 1 and
 * shows an up arrow.
 */
package com.prilemex.course.activity;

import android.os.Bundle;

import java.util.ArrayList;

import unnamed.CourseListFragment2;
import unnamed.CourseSelectionFragment;
import unnamed.TabPagerActivity;

public class CourseSelectionActivity extends TabPagerActivity {

    @Override
    public void dealloc() {}

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void initData() {
        // When the launching intent has no extras, a fresh Bundle is used, and "user_type" falls
        // back to 0 if the intent lacks it.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        int userType = getIntent().getIntExtra("user_type", 0);
        bundle.putInt("user_type", userType);
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> fragmentConfig = new ArrayList<>();

        fragmentConfig.add(new String[]{
                "选课",  CourseSelectionFragment.class.getName()});
        fragmentConfig.add(new String[]{
                "课程", CourseListFragment2.class.getName()});
        return fragmentConfig;
    }

}
