package com.ixmeno.attach.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import com.ixmeno.attach.fragment.SchoolFragment;
import com.ixmeno.attach.fragment.SkyDriveNewFragment;

/**
 * Hosts the list of the directory given by the "parent_id" extra, with its own toolbar (back, the directory's name
 * "parent_name", the select button) in place of the screen's: the file cabinet's (SchoolFragment) for "org_type" 5,
 * else the drive's (SkyDriveNewFragment, which reads the caller's user_flag, self_flag and domain).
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
        classes.add(getIntent().getLongExtra("org_type", 0) == 5 ? SchoolFragment.class : SkyDriveNewFragment.class);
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
