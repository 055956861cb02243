/*
 * Hosts a single bluetooth-device selection fragment behind a toolbar with an up button; the title
 * comes from the launch bundle, with a default.
 */
package com.ixmeno.attach.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlueToothSelectFragment;
import unnamed.ToolbarUtils;

public class SelectBlueToothActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        String toolbarTitle = ToolbarUtils.getTitle(getBundle());
        // The title comes from ToolbarUtils reading the bundle; an empty or missing title gives
        // the default heading.
        return !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : "选择蓝牙设备";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(BlueToothSelectFragment.class);
        return classes;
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

}
