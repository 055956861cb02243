/*
 * Hosts AiAnswerCommitFragment as the single fragment of a base-class toolbar screen with a fixed
 * answer-card title and the up button enabled. Its initData and dealloc hooks do nothing.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiAnswerCommitFragment;
import unnamed.BaseFragmentActivity;

public class AiAnswerCommitActivity extends BaseFragmentActivity{
    @Override
    public List<Class> initFragment() {
        List<Class> classes=new ArrayList<>();
        classes.add(AiAnswerCommitFragment.class);
        return classes;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "答题卡";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
