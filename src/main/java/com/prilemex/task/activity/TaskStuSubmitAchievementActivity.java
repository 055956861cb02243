/*
 * Hand-in screen whose every hook is a no-op or returns a neutral value: layout id 0, a null
 * toolbar title and no up button.
 */
package com.prilemex.task.activity;

import unnamed.BaseToolbarActivity;

/**
 * 描述：学生提交作业成果
 */

public class TaskStuSubmitAchievementActivity extends BaseToolbarActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
