/*
 * Hosts TeachResultFragment as its only page under a fixed score-analysis title, with the up
 * button enabled. The toolbar type comes from ToolbarUtils' default instead of a fixed value.
 * initData and dealloc have nothing to do here.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachResultFragment;
import unnamed.ToolbarUtils;

public class TeachResultActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachResultFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "成绩分析";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
