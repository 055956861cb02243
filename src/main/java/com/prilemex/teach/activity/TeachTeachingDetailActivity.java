/*
 * Hosts TeachingDetailFragment as its only page under a fixed class-record title, with the
 * toolbar's up button enabled. initData and dealloc have nothing to do here.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachingDetailFragment;

public class TeachTeachingDetailActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachingDetailFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "课堂记录";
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
