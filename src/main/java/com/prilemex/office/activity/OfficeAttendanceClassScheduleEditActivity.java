/*
 * Hosts the same OfficeAttendanceClassScheduleAddFragment, titled with the name of the
 * OfficeAttendanceClassScheduleBean passed as the "schedule" extra.
 */
package com.prilemex.office.activity;

import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.fragment.OfficeAttendanceClassScheduleAddFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceClassScheduleEditActivity extends BaseFragmentActivity {
    @Override
    public String getToolbarTitle() {
        // The "schedule" extra must be present and be an OfficeAttendanceClassScheduleBean, or the
        // cast or the name read fails.
        return ((OfficeAttendanceClassScheduleBean)getIntent().getSerializableExtra("schedule")).name;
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
