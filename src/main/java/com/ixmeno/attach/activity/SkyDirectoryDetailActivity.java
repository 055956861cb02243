package com.ixmeno.attach.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import com.ixmeno.attach.fragment.SchoolFragment;

/**
 * Hosts the file cabinet's list (SchoolFragment) on the directory given by the "parent_id" extra, with its own
 * toolbar (back, the directory's name "parent_name", the select button) in place of the screen's.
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
        classes.add(SchoolFragment.class);
        return classes;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        setToolbarHide(true);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
