package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TaskListFragment2;

/**
 * Hosts the task list TaskListFragment2 as its only page under a fixed title. initData and dealloc have
 * nothing to do here.
 */
public class TeachOrgTaskActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TaskListFragment2.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "教学作业";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
