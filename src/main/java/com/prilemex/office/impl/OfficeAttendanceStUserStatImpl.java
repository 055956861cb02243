/*
 * Contract letting a staff list screen toggle its statistics view and set its title.
 */
package com.prilemex.office.impl;

/**
 * 教工的列表和统计切换
 */
public interface OfficeAttendanceStUserStatImpl {

    void switchStatData();

    void updateTitle(String title);

}
