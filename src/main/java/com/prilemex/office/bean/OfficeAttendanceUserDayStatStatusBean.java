/*
 * Holds one status line with a name, title, color and time values, given either as time or as a
 * start_time and end_time pair. The six DATA_TYPE constants run from 0 to 5 and name the forms
 * that data_type can take.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceUserDayStatStatusBean {

    /**
     * The constants are declared long, the same type as data_type, so comparing them needs no
     * conversion.
     */
    public static final long DATA_TYPE_DEFAULT = 0L; //没有时间
    public static final long DATA_TYPE_MINUTE = 1L; // XXX 分钟
    public static final long DATA_TYPE_RANGE_DATE = 2L; // XXX - XXX 时间段
    public static final long DATA_TYPE_RANGE_TIME = 3L; // 时间段
    public static final long DATA_TYPE_DAY = 4L; // XXX 天
    public static final long DATA_TYPE_DATE = 5L; // 时间

    public String name;
    public long type;
    public long is;
    public String title;
    public String time;
    public String start_time;
    public String end_time;
    public String color;

    /**
     * group_type and data_type are separate longs, and only data_type has named constants in this
     * class.
     */
    public long group_type;
    public long data_type;

    @Override
    public String toString() {
        return "OfficeAttendanceUserDayStatStatusBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", is=" + is +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", color='" + color + '\'' +
                ", group_type=" + group_type +
                ", data_type=" + data_type +
                '}';
    }
}
