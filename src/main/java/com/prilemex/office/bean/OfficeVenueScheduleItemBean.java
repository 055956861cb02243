/*
 * Marks a schedule list row with viewType, set to one of the two constants.
 */
package com.prilemex.office.bean;

public class OfficeVenueScheduleItemBean {
    public static final int VIEW_TYPE_1DP = 1;
    /**
     * 日程布局类型
     */
    public static final int VIEW_TYPE_SCHEDULE_ITEM = 2;

    public int viewType;
}
