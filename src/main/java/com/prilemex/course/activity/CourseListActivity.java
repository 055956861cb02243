package com.prilemex.course.activity;

import android.os.Bundle;

import com.prilemex.course.R;

import unnamed.BaseLogActivity;
import unnamed.CourseTaskListFragment;

/**
 * course list
 */

public class CourseListActivity extends BaseLogActivity {
    
    /**
     * The content is a CourseTaskListFragment in R.id.fragment_content_layout. A new instance is
     * created on every call; its arguments are empty, so it lists type 0.
     */
    @Override
    public void initView() {
        CourseTaskListFragment fragment = new CourseTaskListFragment();
        fragment.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content_layout, fragment)
                .commit();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        // The same id names both the layout and its container, which the fragment is placed into.
        return R.layout.fragment_content_layout;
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
}
