/*
 * Hosts the workflow application detail fragment with a fixed title and a back arrow. The toolbar
 * type is left to the base class default.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeWorkflowAppDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 工作流申请详情 Activity
 */
public class OfficeWorkflowAppDetailActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "申请详情";
    }

    @Override
    public List<Class> initFragment() {
        // A one-element list naming the only fragment class hosted.
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeWorkflowAppDetailFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
