/*
 * Screen that supplies FaceScanDetectLoginFragment as its only fragment class and shows a toolbar
 * title with an up arrow; dealloc and initData are left empty, so it holds no state of its own.
 */
package com.prilemex.facelibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.FaceScanDetectLoginFragment;

public class FaceScanDetectLoginResultActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return "实时人脸检测登录界面";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        // The returned list holds exactly one class.
        List<Class> fragmentClassList = new ArrayList<>();
        fragmentClassList.add(FaceScanDetectLoginFragment.class);
        return fragmentClassList;
    }
}
