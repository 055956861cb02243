/*
 * Hosts CurriculumAdjustClassSelectFragment as its only fragment, under a toolbar titled 班级选择
 * (class selection) with an up button; its other lifecycle hooks do nothing.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.CurriculumAdjustClassSelectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * @Description: 班级选择
 */
public class OfficeCurriculumAdjustClassSelectActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "班级选择";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(CurriculumAdjustClassSelectFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
