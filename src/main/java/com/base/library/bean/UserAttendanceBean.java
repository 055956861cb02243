/*
 * Holds one attendance record as public fields: a date string, a numeric work_status and two
 * display texts. toString quotes the strings and prints work_status bare.
 */
package com.base.library.bean;

/**
 * 考勤
 */

public class UserAttendanceBean {

    /**
     * time : 2016-09-08
     * work_status : 1
     * show_work_msg : 正常出勤
     * show_description : 无排班
     */

    public String time;
    public long work_status;
    public String show_work_msg;
    public String show_description;

    @Override
    public String toString() {
        return "UserAttendanceBean{" +
                "time='" + time + '\'' +
                ", work_status=" + work_status +
                ", show_work_msg='" + show_work_msg + '\'' +
                ", show_description='" + show_description + '\'' +
                '}';
    }
}
