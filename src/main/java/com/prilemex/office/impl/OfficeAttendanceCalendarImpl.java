/*
 * Contract for a calendar screen: change the shown year and month, and return an int for user-type
 * calendar data.
 */
package com.prilemex.office.impl;

/**
 * 日历
 */
public interface OfficeAttendanceCalendarImpl {

    void changeMonth(int year, int month);

    int getCalendarDataForUserType();

}
