/*
 * The closing screen after publishing. It shows a fixed layout with no up arrow and closes when
 * its finish button is tapped. The activity itself is that button's click listener.
 */
package com.prilemex.course.activity;

import android.view.View;

import com.prilemex.course.R;

import unnamed.BaseLogActivity;

public class PublishSuccessActivity extends BaseLogActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publis_success;
    }

    @Override
    public String getToolbarTitle() {
        return "发布成功";
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public boolean calculateToolbarHeight() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_finish) {
            finish();
        }
    }
}
