/*
 * Hosts OfficeAttendanceClassScheduleSetFragment, and the toolbar title is chosen from the int
 * extra "attendance_type".
 */
package com.prilemex.office.activity;

import android.os.Bundle;

import com.prilemex.office.fragment.OfficeAttendanceClassScheduleSetFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 工作排班设置
 */
public class OfficeAttendanceClassScheduleSetActivity extends BaseFragmentActivity {

    /**
     * Set only inside getToolbarTitle, and it stays 0 when the intent carries no extras.
     */
    private int attendanceType = 0;

    @Override
    public String getToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            attendanceType = bundle.getInt("attendance_type", 0);
        }
        // The value 1 gives the student-schedule title; every other value, including the default
        // 0, gives the work-shift title.
        if (attendanceType == 1) {
            return "选择学生考勤作息";
        } else {
            return "工作排班设置";
        }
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
        list.add(OfficeAttendanceClassScheduleSetFragment.class);
        return list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
