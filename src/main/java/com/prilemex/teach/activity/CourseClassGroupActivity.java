/*
 * Shows one GroupListFragment under a fixed title with the up arrow turned on. The static start
 * helper launches it with no extras.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.GroupListFragment;

public class CourseClassGroupActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    /**
     * The intent carries no extras, so the fragment gets no per-launch arguments from here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CourseClassGroupActivity.class));
    }

    @Override
    public List<Class> initFragment() {
        List<Class> frgList = new ArrayList<>();
        frgList.add(GroupListFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        return "班级教学";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
