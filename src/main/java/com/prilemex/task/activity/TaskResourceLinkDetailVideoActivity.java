/*
 * Hosts a single ResourceDetailFragment under the default toolbar type, with a fixed title and an
 * up button; initData and dealloc do nothing.
 */
package com.prilemex.task.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ResourceDetailFragment;
import unnamed.ToolbarUtils;

public class TaskResourceLinkDetailVideoActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        // Returns the fragment classes this screen is built from; here the list holds one entry.
        List<Class> list = new ArrayList<>();
        list.add(ResourceDetailFragment.class);
        return list;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "视频详情";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }
}
