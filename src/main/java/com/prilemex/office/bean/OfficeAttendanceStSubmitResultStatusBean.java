/*
 * Describes one status with clock and index fields, but toString prints only status, status_name
 * and color, so clock_index, in_index, clock_name and clock_time never appear in printed output.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceStSubmitResultStatusBean {

    public long clock_index;
    public long status;
    public String status_name;
    public long in_index;
    public String color;
    public String clock_name;
    public String clock_time;

    @Override
    public String toString() {
        return "OfficeAttendanceStSubmitResultStatusBean{" +
                "status=" + status +
                ", status_name='" + status_name + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
