/*
 * Shows WeeklyClassFragment alone under the fixed title 班级综合评价, with an up button and no setup or
 * teardown of its own.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WeeklyClassFragment;

/**
 * 悬浮窗口周记录
 */
public class TeachFloatingWeeklyActivity extends BaseFragmentActivity{

    @Override
    public List<Class> initFragment(){
        List<Class> fragments = new ArrayList<>();
        fragments.add(WeeklyClassFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public String getToolbarTitle(){
        return "班级综合评价";
    }

    @Override
    public void dealloc(){

    }

    @Override
    public void initData(){

    }

}
