/*
 * Hosts StudyDocWebFragment with a fixed document title and the up button enabled.
 * onCreateOptionsMenu returns true without inflating anything, so this class adds no menu items of
 * its own while still letting the menu be shown.
 */
package com.prilemex.teach.activity;

import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.StudyDocWebFragment;

public class AdaptiveLearningStudyDocWebActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> fragments=new ArrayList<>();
        fragments.add(StudyDocWebFragment.class);
        return fragments;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "文档";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
