package com.base.library.ui;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.PictureDetailFragment;

/**
 * Hosts a single PictureDetailFragment; the toolbar title is fixed and the up button is shown.
 */
public class PictureDetailActivity extends BaseFragmentActivity {
    public static final String KEY_URL = "key_url";

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(PictureDetailFragment.class);
        return list;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "图片详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }
}
