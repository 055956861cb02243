/*
 * Hosts GifDetailFragment as the only fragment class handed to BaseFragmentActivity, with toolbar
 * type 2, no title and no up button.
 */
package com.ixmeno.attach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.GifDetailFragment;

public class GifDetailActivity extends BaseFragmentActivity {

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList();
        list.add(GifDetailFragment.class);
        return list;
    }
}
