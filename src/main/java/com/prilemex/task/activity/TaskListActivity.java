/*
 * Fragment activity titled "任务单" with up navigation. initFragment gives the base class exactly one
 * fragment class, PublishToMeTaskFragment, to host. initData and dealloc do nothing.
 */
package com.prilemex.task.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.PublishToMeTaskFragment;
import unnamed.ToolbarUtils;

/**
 * 任务单列表
 *
 */

public class TaskListActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(PublishToMeTaskFragment.class);
        return list;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "任务单";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }
}
