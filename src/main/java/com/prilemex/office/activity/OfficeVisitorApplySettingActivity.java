/*
 * Hosts the visitor application form settings fragment with a fixed title and a back arrow. The
 * toolbar type is left to the base class default.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeVisitorApplySettingFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 访客申请单配置 Activity
 */
public class OfficeVisitorApplySettingActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "访客单配置";
    }

    @Override
    public List<Class> initFragment() {
        // A one-element list naming the only fragment class hosted.
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeVisitorApplySettingFragment.class);
        return fs;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
