package com.prilemex.openim.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ImMainFragment;

public class ImMainActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        setToolbarHide(true);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentTagList = new ArrayList<>();
        fragmentTagList.add(ImMainFragment.class);
        return fragmentTagList;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {

    }
}
