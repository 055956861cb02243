/*
 * Gives ToolbarTabFragment the student attendance tabs as title and fragment class name pairs, an
 * empty menu title, and up navigation turned on; initData does nothing.
 */
package com.prilemex.office.fragment;

import java.util.ArrayList;

import unnamed.ToolbarTabFragment;

/**
 * 学生考勤统计：到校离校、上课考勤两个标签页
 */
public class OfficeAttendanceStStatisticsFragment extends ToolbarTabFragment{
	
	@Override
	public ArrayList<String[]> initTitleFragment() {
		// Each entry is a two-element array: the tab title, then the fully qualified class name of
		// the tab's fragment.
		ArrayList<String[]> list = new ArrayList<String[]>();
		list.add(new String[]{"到校离校", OfficeAttendanceStStatSchoolFragment.class.getName()});
		list.add(new String[]{"上课考勤", OfficeAttendanceStStatClassFragment.class.getName()});
		return list;
	}
	
	@Override
	public String getMenuTitle() {
		return "";
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

}
