/*
 * Shows the one web page fragment listed by initFragment under a back-enabled toolbar whose title
 * comes from the "title" extra.
 */
package com.ixmeno.attach.activity;

import android.os.BaseBundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WebPageFragment;

/**
 * Hosts a single WebPageFragment (the map page), using toolbar type 1.
 */
public class AttachMapWebActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {

        // The default title is used both when the intent has no extras and when the extras have no
        // "title" key.
        BaseBundle bundle = getIntent().getExtras();
        String titleString = "网页内容";
        if (bundle != null) {
            titleString = bundle.getString("title", "网页内容");
        }

        return titleString;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(WebPageFragment.class);
        return fragments;
    }

    @Override
    public void initData() {

    }


    @Override
    public void dealloc() {

    }
}
