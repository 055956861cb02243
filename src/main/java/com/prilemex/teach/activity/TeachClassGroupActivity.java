/*
 * Hosts the class member-group fragment as the only page, with a fixed toolbar title and an up
 * button.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachGroupFragment;

public class TeachClassGroupActivity extends BaseFragmentActivity{

    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();
        fragments.add(TeachGroupFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }


    @Override
    public String getToolbarTitle() {
        // The title never changes, whatever the intent carries.
        return "成员小组";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
