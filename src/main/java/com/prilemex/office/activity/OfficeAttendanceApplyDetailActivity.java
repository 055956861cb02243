/*
 * Hosts OfficeAttendanceApplyDetailFragment under a fixed toolbar title, with the home-up arrow
 * turned on.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeAttendanceApplyDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceApplyDetailActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        return "异常申请详情";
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
        // The list holds one fragment class, so this screen shows one fragment.
        List<Class> list = new ArrayList<>();
        list.add(OfficeAttendanceApplyDetailFragment.class);
        return list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
