/*
 * Holds one attendance log entry as public fields; the numeric fields status, time_out and uid
 * default to 0.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceOnceLogBean {

    public String date;
    public String clcok_time;
    public String description;
    public String attendance_time;
    public String result;
    public String user;
    public long status;
    public long time_out;
    public long uid;

}
