/*
 * Hosts AdaptiveLearningDetailFragment through the base class and asks for the toolbar to be
 * hidden in initData, leaving the toolbar title empty. The static start helper launches this
 * screen from a Context without extras.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdaptiveLearningDetailFragment;
import unnamed.BaseFragmentActivity;

/**
 * @Description：自适应学习详情Activity
 */

public class AdaptiveLearningDetaiActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(AdaptiveLearningDetailFragment.class);
        return fragments;
    }

    @Override
    public void initData() {
        setToolbarHide(true);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AdaptiveLearningDetaiActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
