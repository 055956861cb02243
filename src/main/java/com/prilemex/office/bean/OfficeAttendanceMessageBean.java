/*
 * Holds one attendance message as public fields plus a list of nested Log entries, each holding
 * the fields of a single clock record.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceMessageBean {

    public long id;
    public long msg_subtype;
    public String title;
    public String description;
    public String reminder;
    public String format_ctime;
    public String reason;
    public List<Log> logs;
    public String date;
    public String week;
    public String address;


    /**
     * Static nested class, so a Log can be created without an enclosing message; its id is a
     * String, while the message id is a long.
     */
    public static class Log {
        public String id;
        public String date;
        public long clock_index;
        public String clock_time;
        public String attendance_time;
        public long status;
        public String format_clock_time;

    }
}
