/*
 * Main class-teaching screen: hosts ClassTabFragment2 and titles itself with a non-empty "name"
 * extra, falling back to a fixed default. The KEY_ constants name intent extras, and only KEY_NAME
 * is read in this class.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassTabFragment2;

public class TeachMainActivity extends BaseFragmentActivity {

    /**
     * Public extra keys, so the launching side and this screen agree on names.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_STATUS = "status";
    public static final String KEY_NAME = "name";
    public static final String KEY_TARGET_ID = "target_id";



    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ClassTabFragment2.class);
        return fragmentList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Although the variable is called schoolName, the value is whatever the launcher put
            // under KEY_NAME; null or empty falls through to the default title.
            String schoolName = bundle.getString(KEY_NAME);
            if (!TextUtils.isEmpty(schoolName)) {
                return schoolName;
            }
        }

        return "班级教学";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
