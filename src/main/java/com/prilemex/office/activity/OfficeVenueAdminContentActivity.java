/*
 * Hosts OfficeVenueAdminContentFragment under a fixed toolbar title, with up navigation enabled
 * and no options menu.
 */
package com.prilemex.office.activity;

import android.view.Menu;

import com.prilemex.office.fragment.OfficeVenueAdminContentFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * Description ：规则描述
 */
public class OfficeVenueAdminContentActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "用馆规则";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class>mClassList = new ArrayList<>();
        mClassList.add(OfficeVenueAdminContentFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false without inflating anything tells Android to show no options menu for
        // this screen.
        return false;
    }
}
