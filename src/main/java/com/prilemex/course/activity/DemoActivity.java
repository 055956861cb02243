/*
 * A bare demo screen: it inflates a fixed layout under the title "demo" with an up arrow, and does
 * no data loading, view wiring or cleanup.
 */
package com.prilemex.course.activity;

import com.prilemex.course.R;

import unnamed.BaseLogActivity;

public class DemoActivity extends BaseLogActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_demo;
    }

    @Override
    public String getToolbarTitle() {
        return "demo";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealloc() {

    }
}
