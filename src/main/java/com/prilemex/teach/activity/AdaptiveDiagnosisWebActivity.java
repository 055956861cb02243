/*
 * Toolbar screen that gives its base class one fragment class to host,
 * AdaptiveDiagnosisWebFragment. It sets a fixed diagnosis title and enables the up button, and its
 * initData and dealloc hooks do nothing.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdaptiveDiagnosisWebFragment;
import unnamed.BaseFragmentActivity;

public class AdaptiveDiagnosisWebActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> objects=new ArrayList<>();
        objects.add(AdaptiveDiagnosisWebFragment.class);
        return objects;
    }


    @Override
    public void initData() {

    }


    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "诊断分析";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
