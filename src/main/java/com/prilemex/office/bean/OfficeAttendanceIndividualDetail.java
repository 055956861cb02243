/*
 * Carries one person's attendance settings as private fields, each with a matching getter and
 * setter. The reminder times exist both as raw long values and as preformatted strings. The
 * setters store whatever they are given, with no checks and no link between the two forms.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceIndividualDetail {

    /**
     * Every numeric field is a primitive long, so an unset value reads back as 0 rather than null,
     * and callers cannot tell a stored zero from a value that was never set.
     */
    private long ctime;
    /**
     * The format_ strings are held apart from reminder_time_on and reminder_time_off, so setting
     * one form leaves the other unchanged.
     */
    private String format_reminder_time_off;
    private String format_reminder_time_on;
    private long id;
    /**
     * The is_ fields are plain longs, not booleans, so any value is accepted and returned as
     * stored, not only 0 or 1.
     */
    private long is_fast_clock;
    private long is_notify;
    private long is_reminder_off;
    private long is_reminder_on;
    private long reminder_time_off;
    private long reminder_time_on;
    private long school_id;
    private long status;

    public long getCtime() {
        return ctime;
    }

    public String getFormat_reminder_time_off() {
        return format_reminder_time_off;
    }

    public String getFormat_reminder_time_on() {
        return format_reminder_time_on;
    }

    public long getId() {
        return id;
    }

    public long getIs_fast_clock() {
        return is_fast_clock;
    }

    public long getIs_notify() {
        return is_notify;
    }

    public long getIs_reminder_off() {
        return is_reminder_off;
    }

    public long getIs_reminder_on() {
        return is_reminder_on;
    }

    public long getReminder_time_off() {
        return reminder_time_off;
    }

    public long getReminder_time_on() {
        return reminder_time_on;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getStatus() {
        return status;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFormat_reminder_time_off(String format_reminder_time_off) {
        this.format_reminder_time_off = format_reminder_time_off;
    }

    public void setFormat_reminder_time_on(String format_reminder_time_on) {
        this.format_reminder_time_on = format_reminder_time_on;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_fast_clock(long is_fast_clock) {
        this.is_fast_clock = is_fast_clock;
    }

    public void setIs_notify(long is_notify) {
        this.is_notify = is_notify;
    }

    public void setIs_reminder_off(long is_reminder_off) {
        this.is_reminder_off = is_reminder_off;
    }

    public void setIs_reminder_on(long is_reminder_on) {
        this.is_reminder_on = is_reminder_on;
    }

    public void setReminder_time_off(long reminder_time_off) {
        this.reminder_time_off = reminder_time_off;
    }

    public void setReminder_time_on(long reminder_time_on) {
        this.reminder_time_on = reminder_time_on;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setStatus(long status) {
        this.status = status;
    }

}
