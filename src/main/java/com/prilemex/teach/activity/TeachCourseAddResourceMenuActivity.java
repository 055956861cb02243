/*
 * Screen that hosts CourseResourceAddMenuFragment with no title text, toolbar type 2 and no up
 * arrow. It returns the fragment to BaseFragmentActivity as a one-element class list.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseResourceAddMenuFragment;

public class TeachCourseAddResourceMenuActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarType() {
        // Value consumed by the base class to pick the toolbar style. It is used together with the
        // null title and the disabled up arrow.
        return 2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> result = new ArrayList<>();
        result.add(CourseResourceAddMenuFragment.class);
        return result;
    }

    @Override
    public void dealloc() {

    }

}
