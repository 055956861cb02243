/*
 * Hosts TeachResultContrastFragment as its only page under a fixed title comparing the last three
 * exams, with the up button enabled. The toolbar type comes from ToolbarUtils' default. initData
 * and dealloc are empty.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachResultContrastFragment;
import unnamed.ToolbarUtils;

public class TeachResultReportPersonalContrastWebActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachResultContrastFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "近三次考试对比";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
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
