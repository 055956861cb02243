/*
 * Hosts TeachResultReportFragment as its only page with the default toolbar type and the up button
 * enabled. The title is a student's name when the caller passes one, and otherwise a generic
 * report title.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachResultReportFragment;
import unnamed.ToolbarUtils;

public class TeachResultReportWebActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachResultReportFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        String student = getIntent().getStringExtra("student");
        // A missing "student" extra falls back to the fixed grade-report title; an empty string is
        // not replaced and would show as a blank title.
        if (student == null) {
            student = "成绩报表";
        }
        return student;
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
