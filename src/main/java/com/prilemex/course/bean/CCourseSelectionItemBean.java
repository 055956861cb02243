/*
 * Holds one course selection entry as private fields with getters and setters. It carries an id
 * and name, start and end times, limit settings, and counts of open courses and selecting users.
 * The times are kept both as long values and as format_start_time and format_end_time strings.
 * Nothing here converts one into the other, so a caller that changes one must also set the other
 * for the two to agree.
 */
package com.prilemex.course.bean;

public class CCourseSelectionItemBean {
    private long end_time;
    private String format_end_time;
    private String format_start_time;
    private String id;
    private long limit_count;
    private long limit_flag;
    private String limit_time_desc;
    private String name;
    private long opencourse_count;
    private long selection_user_count;
    private long start_time;
    private long time_flag;

    public long getEnd_time() {
        return end_time;
    }


    /**
     * Returns the string exactly as it was set, or null if it never was.
     */
    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getId() {
        return id;
    }

    public long getLimit_count() {
        return limit_count;
    }

    public long getLimit_flag() {
        return limit_flag;
    }

    public String getLimit_time_desc() {
        return limit_time_desc;
    }

    public String getName() {
        return name;
    }

    public long getOpencourse_count() {
        return opencourse_count;
    }

    public long getSelection_user_count() {
        return selection_user_count;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getTime_flag() {
        return time_flag;
    }

    /**
     * Setters store values as given. They do not check that end_time is at or after start_time,
     * nor do they update format_end_time.
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * limit_count and limit_flag are independent fields, and nothing here ties one to the other.
     */
    public void setLimit_count(long limit_count) {
        this.limit_count = limit_count;
    }

    public void setLimit_flag(long limit_flag) {
        this.limit_flag = limit_flag;
    }

    public void setLimit_time_desc(String limit_time_desc) {
        this.limit_time_desc = limit_time_desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpencourse_count(long opencourse_count) {
        this.opencourse_count = opencourse_count;
    }

    public void setSelection_user_count(long selection_user_count) {
        this.selection_user_count = selection_user_count;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTime_flag(long time_flag) {
        this.time_flag = time_flag;
    }
}
