/*
 * Holds one user's clock status within a group: ids, a clock index, an is_out_work value and a
 * status, plus display strings for the time, the status name and the user.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceUserStatusBean {

    public long id;
    public long group_id;
    public long user_id;
    public long clock_index;
    public long is_out_work;
    public long status;
    public String attendance_time;
    public String format_clock_time;
    public String status_name;
    public String user_name;
    public String user_logo;

    /**
     * Prints all eleven fields in declaration order and quotes only the String ones.
     */
    @Override
    public String toString() {
        return "OfficeAttendanceUserStatusBean{" +
                "id=" + id +
                ", group_id=" + group_id +
                ", user_id=" + user_id +
                ", clock_index=" + clock_index +
                ", is_out_work=" + is_out_work +
                ", status=" + status +
                ", attendance_time='" + attendance_time + '\'' +
                ", format_clock_time='" + format_clock_time + '\'' +
                ", status_name='" + status_name + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_logo='" + user_logo + '\'' +
                '}';
    }
}
