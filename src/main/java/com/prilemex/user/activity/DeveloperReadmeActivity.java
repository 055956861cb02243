/*
 * Fragment host whose initFragment list holds only GuideFragment, titled "研发说明" and shown with an
 * up button, while dealloc and initData do nothing.
 */
package com.prilemex.user.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.GuideFragment;

public class DeveloperReadmeActivity extends BaseFragmentActivity {


    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(GuideFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "研发说明";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
