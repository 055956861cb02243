/*
 * Holds one user's statistics for a day: profile fields, title and time strings, and a list of
 * OfficeAttendanceUserDayStatStatusBean entries.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceUserDayStatBean {

    public long uid;
    public long gender;
    public String logo_md;
    public String name;
    public int type;
    public String logo;
    public String info;
    public String title;
    public String time;
    public String time_flag;
    /**
     * Each entry carries its own time fields and data_type; the list is null until assigned, and
     * toString then prints it as null.
     */
    public List<OfficeAttendanceUserDayStatStatusBean> status;

    /**
     * Prints every field in declaration order, with the status entries printed through their own
     * toString.
     */
    @Override
    public String toString() {
        return "OfficeAttendanceUserDayStatBean{" +
                "uid=" + uid +
                ", gender=" + gender +
                ", logo_md='" + logo_md + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", logo='" + logo + '\'' +
                ", info='" + info + '\'' +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", time_flag='" + time_flag + '\'' +
                ", status=" + status +
                '}';
    }
}
