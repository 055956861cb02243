/*
 * Supplies two export tabs, daily leave and head teacher work, as pairs of a tab title and the
 * fully qualified class name of the fragment shown for it.
 */
package com.prilemex.office.fragment;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

public class LeaveExportFragment extends BaseTabFragment {
    @Override
    public void initData() {

    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> strings = new ArrayList<>();
        strings.add(new String[]{"日常请假导出", LeaveExportDailyFragment.class.getName()});
        strings.add(new String[]{"班主任工作导出", LeaveExportTeacherFragment.class.getName()});
        return strings;
    }
}
