/*
 * A task list screen that hosts one task list fragment under a fixed title with an up arrow. The
 * static start helper opens it with a bare intent that carries no extras.
 */
package com.prilemex.course.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseTaskListFragment;

public class CourseTaskListActivity extends BaseFragmentActivity {


    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(CourseTaskListFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "任务单";
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    /**
     * The intent sets no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context rather
     * than an application context.
     */
    public static void start(Context context){
        Intent i=new Intent(context,CourseTaskListActivity.class);
        context.startActivity(i);
    }
}
