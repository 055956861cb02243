/*
 * Holds clock-screen data: a list of clock slots and a user with departments. Each Clock carries
 * its thresholds, button state and a Clock_log. Clock and Clock_log implement Serializable, so a
 * slot and its log can be serialized together; User and Department do not.
 */
package com.prilemex.office.bean;

import java.io.Serializable;
import java.util.List;

public class OfficeAttendanceClockBean {
    public List<Clock> clock;
    public User user;

    public static class User {
        public String name;
        public List<Department> department;
    }

    public static class Department {
        public String id;
        public String name;
    }

    public static class Clock implements Serializable {
        public long clock_index;
        public long status;
        public String clock_time;
        public String clock;
        public String name;
        public String distance;
        public long format_allow_late;
        public long format_absenteeism;
        /**
         * clock_btn, is_outside and time_out are longs, so read them by comparing numbers, not as
         * booleans.
         */
        public long clock_btn;
        public Clock_log clock_log;
        public long is_outside;
        public long time_out;
        public String status_name;
    }

    public static class Clock_log implements Serializable {
        public long id;
        public String user_id;
        public String format_clock_time;
        public String address;
        public int status;
    }


}
