/*
 * Fragment activity that hosts only TaskListFragment3. initFragment returns that single class.
 */
package com.prilemex.task.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TaskListFragment3;
import unnamed.ToolbarUtils;

/**
 * 任务单详情
 *
 */

public class TaskListDetailActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TaskListFragment3.class);
        return list;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "任务单详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The toolbar is hidden, even though a title and up navigation are configured above.
        setToolbarHide(true);
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }
}
