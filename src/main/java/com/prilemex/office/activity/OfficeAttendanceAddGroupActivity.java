/*
 * Hosts OfficeAttendanceGroupFragment in the base fragment activity, and the toolbar title shows
 * whether a group is being added or edited.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeAttendanceGroupFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceAddGroupActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        // With no "group_id" extra the title reads as adding a group; when any value is present it
        // reads as editing one.
        if (getIntent().getStringExtra("group_id") == null) {
            return "新增考勤组";
        }
        return "编辑考勤组";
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
        list.add(OfficeAttendanceGroupFragment.class);
        return list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
