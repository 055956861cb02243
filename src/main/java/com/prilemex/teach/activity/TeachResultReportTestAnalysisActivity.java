/*
 * Hosts TeachResultTestAnalysisFragment as its only page. The toolbar title comes from the
 * caller's "title" extra, which is also kept in the title field, and a missing extra gives null.
 * The toolbar type is ToolbarUtils' default.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachResultTestAnalysisFragment;
import unnamed.ToolbarUtils;

public class TeachResultReportTestAnalysisActivity extends BaseFragmentActivity {

    public String title;

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachResultTestAnalysisFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return title = getIntent().getStringExtra("title");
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
