/*
 * Shows one clock-in fragment through the shared fragment-activity base, which builds the screen
 * from the class list that initFragment returns. This activity only sets toolbar style 1, the
 * fixed title "打卡" and an up button, and its initData and dealloc hooks are empty.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeAttendanceClockFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 考勤打卡
 */

public class OfficeAttendanceClockActivity extends BaseFragmentActivity {


    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "打卡";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        // The list holds exactly one class, so the base has only this fragment to show, and no
        // arguments are attached to it here.
        fragments.add(OfficeAttendanceClockFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }
}
