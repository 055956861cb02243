/*
 * Describes one shift entry: its clock count, lateness and absence thresholds, rest flags, and a
 * Detail holding clock-in and clock-out windows plus a rest period. The class and all three nested
 * types implement Serializable, so an entry and its detail can pass through Java serialization
 * together. isSelected holds picker state and is printed by toString along with the other fields.
 */
package com.prilemex.office.bean;

import java.io.Serializable;
import java.util.List;

public class OfficeAttendanceClassScheduleBean implements Serializable {

    public long id;
    public int type;
    public String name;
    public long clock_nr;
    public Detail detail;
    public long is_off_work;
    public long allow_late_time;
    public long absenteeism_time;
    /**
     * format_allow_late and format_allow_early are numbers but format_absenteeism is a string, so
     * the three formatted values need different handling.
     */
    public long format_allow_late;
    public String format_absenteeism;
    public long user_id;
    public long status;
    public long is_rest;
    public String w_name;
    public String week;
    public long format_allow_early;

    /**
     * 排班选择默认操作
     */
    public boolean isSelected = false;

    @Override
    public String toString() {
        return "OfficeAttendanceClassScheduleBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", clock_nr=" + clock_nr +
                ", detail=" + detail +
                ", is_off_work=" + is_off_work +
                ", allow_late_time=" + allow_late_time +
                ", absenteeism_time=" + absenteeism_time +
                ", format_allow_late=" + format_allow_late +
                ", format_absenteeism='" + format_absenteeism + '\'' +
                ", user_id=" + user_id +
                ", status=" + status +
                ", is_rest=" + is_rest +
                ", w_name='" + w_name + '\'' +
                ", week='" + week + '\'' +
                ", format_allow_early=" + format_allow_early +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Overriding clone as public lets code outside the class copy a Detail; Cloneable is what
     * keeps super.clone from throwing.
     */
    public static class Detail implements Serializable, Cloneable {
        public List<Schedule> schedule;
        public Rest rest;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The clock times are stored as strings, so comparing or ordering them needs parsing.
     */
    public static class Schedule implements Serializable{

        public String clock_in;
        public String before_in;
        public String clock_out;
        public String before_out;
    }

    public static class Rest implements Serializable{
        public String  start;
        public String  end;
    }

}
