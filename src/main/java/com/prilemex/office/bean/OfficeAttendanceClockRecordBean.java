/*
 * Holds one clock slot's record and its log entries.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceClockRecordBean {
    public String clockTime;
    public String clock;
    /**
     * Numbers are doubles, so a whole value such as 2 is held as 2.0 and needs a cast before use
     * as an index. Logs.clock_index is a String, so matching a log to this slot needs a
     * conversion.
     */
    public double clock_index;
    public double time_out;
    public int is_admin;
    public int is_self;

    public List<Logs> logs;

    public static class Logs{
        public double id;
        public String clock_index;
        public double status;
        public double is_modify;
        public String format_clock_time;
        public double clock_time;
        public String address;
    }
}
