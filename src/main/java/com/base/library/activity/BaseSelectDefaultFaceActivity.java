/*
 * Shows BaseSelectDefaultFaceFragment under a toolbar with an up arrow and the fixed title "系统封面"
 * (system cover), while the data setup and teardown hooks do nothing.
 */
package com.base.library.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BaseSelectDefaultFaceFragment;

public class BaseSelectDefaultFaceActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // The title is fixed and ignores the intent's extras, unlike the other two activities
        // here.
        return "系统封面";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> ret = new ArrayList<>();
        ret.add(BaseSelectDefaultFaceFragment.class);
        return ret;
    }

    @Override
    public void dealloc() {

    }
}
