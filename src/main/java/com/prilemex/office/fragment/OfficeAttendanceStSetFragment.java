/*
 * Sets up a ToolbarTabFragment with a single tab titled for student attendance settings, backed by
 * OfficeAttendanceStSetImplFragment and given by its class name. The up button is shown and the
 * menu title is empty.
 */
package com.prilemex.office.fragment;

import java.util.ArrayList;

import unnamed.ToolbarTabFragment;

public class OfficeAttendanceStSetFragment extends ToolbarTabFragment {

        @Override
        public ArrayList<String[]> initTitleFragment() {
            // Each entry pairs a tab title with the fully qualified name of the fragment class for
            // that tab.
            ArrayList<String[]> titleFragment = new ArrayList<>();
            titleFragment.add(new String[]{"学生考勤设置", OfficeAttendanceStSetImplFragment.class.getName()});
            return titleFragment;
        }

        @Override
        public boolean isDisplayHomeAsUpEnabled() {
            return true;
        }

        @Override
        public void initData() {

        }

        @Override
        public String getMenuTitle() {
            return "";
        }
}
