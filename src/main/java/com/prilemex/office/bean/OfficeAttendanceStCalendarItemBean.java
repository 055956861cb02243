/*
 * Pairs an int viewType with an OfficeAttendanceStLogBean that may be null; toString prints both,
 * with logBean printed through its own toString.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceStCalendarItemBean {

    public int viewType;
    public OfficeAttendanceStLogBean logBean;

    @Override
    public String toString() {
        return "OfficeAttendanceStCalendarItemBean{" +
                "viewType=" + viewType +
                ", logBean=" + logBean +
                '}';
    }
}
