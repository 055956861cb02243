/*
 * Shows the clock reminder fragment through the shared fragment-activity base, and picks its
 * toolbar title from the launching intent. Three reminder kinds share the same fragment class, so
 * the only difference made here is the title.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeAttendanceClockRemindFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 上下班打卡提醒
 */

public class OfficeAttendanceClockRemindActivity extends BaseFragmentActivity {

    private int remindType = 0;

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        // The intent extra "type" defaults to 0 when absent. For example, 0 gives the go-to-work
        // reminder title, 1 gives the off-work title, and any other value, such as 2, falls
        // through to the late-leave care title.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0)
            return "上班打卡提醒";
        else if (type == 1)
            return "下班打卡提醒";
        else
            return "晚走关怀设置";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceClockRemindFragment.class);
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
