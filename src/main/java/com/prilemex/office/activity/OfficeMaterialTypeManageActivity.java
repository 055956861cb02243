/*
 * Hosts OfficeMaterialTypeManageFragment as its only page, with a fixed toolbar title and the up
 * arrow shown. initData and dealloc are empty.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeMaterialTypeManageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeMaterialTypeManageActivity extends BaseFragmentActivity{

    @Override
    public List<Class> initFragment() {
        // The base receives fragment classes, and here it gets one.
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialTypeManageFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "物品类型管理";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
