/*
 * Hosts the same TeachResultContrastFragment as the three-exam comparison screen, but takes its
 * toolbar title from the caller. The toolbar type comes from ToolbarUtils' default, and the up
 * button is enabled.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachResultContrastFragment;
import unnamed.ToolbarUtils;

public class TeachResultReportPersonalSubjectWebActivity extends BaseFragmentActivity {

    public String title;

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachResultContrastFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        // Reads the "title" extra on each call and also stores it in the title field; if the extra
        // is missing, both are null.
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
