package com.prilemex.openim.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ChatAdminFragment;

/**
 * Hosts ChatAdminFragment as its only page. The activity itself loads nothing, so initData
 * stays empty.
 */
public class ImSystemMessageListActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "系统消息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {

        List<Class> fragments = new ArrayList<>();

        fragments.add(ChatAdminFragment.class);

        return fragments;
    }

    @Override
    public void dealloc() {

    }
}
