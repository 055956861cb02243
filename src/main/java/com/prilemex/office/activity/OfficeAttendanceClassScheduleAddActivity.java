/*
 * Hosts OfficeAttendanceClassScheduleAddFragment, and the toolbar title is chosen from the int
 * extra "attendance_type".
 */
package com.prilemex.office.activity;

import android.os.Bundle;

import com.prilemex.office.fragment.OfficeAttendanceClassScheduleAddFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 新增排班班次
 */
public class OfficeAttendanceClassScheduleAddActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        // Only the value 1 gives the schedule-arrangement title. Missing extras or any other value
        // give the shift title.
        if (bundle != null && bundle.getInt("attendance_type", 0) == 1) {
            return "新增考勤作息安排";
        }
        return "新增排班班次";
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
        List<Class> list = new ArrayList<>();
        list.add(OfficeAttendanceClassScheduleAddFragment.class);
        return list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
