/*
 * Describes the clock state for one date with a numeric status and text and color strings;
 * toString quotes every field except status.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceMonthClockStateBean {

    public String date;
    public long status;
    public String text;
    public String color;

    @Override
    public String toString() {
        return "OfficeAttendanceMonthClockStateBean{" +
                "date='" + date + '\'' +
                ", status=" + status +
                ", text='" + text + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
