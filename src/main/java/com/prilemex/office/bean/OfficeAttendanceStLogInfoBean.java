/*
 * Holds the same name, status, status_name, status_bg_color and data fields as
 * OfficeAttendanceStLogBean but has no type and no nested list, so it is the innermost level of
 * that structure.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceStLogInfoBean {

    public String name;
    public long status;
    public String status_name;
    public String status_bg_color;
    public String data;

    @Override
    public String toString() {
        return "OfficeAttendanceStLogInfoBean{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", status_name='" + status_name + '\'' +
                ", status_bg_color='" + status_bg_color + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
