/*
 * Hosts one OfficeCurriculumAttendanceDetailFragment in the shared fragment-activity base, with a
 * fixed toolbar title and the up arrow shown. It keeps no state of its own.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeCurriculumAttendanceDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeCurriculumAttendanceDetailActivity extends BaseFragmentActivity{
    @Override
    public List<Class> initFragment() {
        // The list holds fragment classes rather than instances, and this screen lists exactly
        // one.
        List<Class> classList = new ArrayList<>();
        classList.add(OfficeCurriculumAttendanceDetailFragment.class);
        return classList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "课时考勤详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
