/*
 * Screen for choosing a class session. It supplies BaseFragmentActivity with its title, toolbar
 * type 1 and up navigation, and names its content in initFragment. dealloc and initData have
 * nothing to set up or release.
 */
package com.prilemex.course.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassListFragment;

/**
 * choice course class info
 */

public class CourseClassChoiceActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "选择班次";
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

    /**
     * Only ClassListFragment is returned, so this screen hosts exactly that one fragment.
     */
    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ClassListFragment.class);

        return fragmentList;
    }
}
