package com.ixmeno.attach.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.DirectoryBrowserFragment;

/**
 * Hosts DirectoryBrowserFragment, which lists the directory given by the "parent_id" extra; the toolbar shows the
 * directory's name ("parent_name").
 */
public class SkyDirectoryDetailActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        String parentName = getIntent().getStringExtra("parent_name");
        return !TextUtils.isEmpty(parentName) ? parentName : "文件夹";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(DirectoryBrowserFragment.class);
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
