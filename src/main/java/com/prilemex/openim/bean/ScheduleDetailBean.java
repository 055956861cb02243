/*
 * Holds fifteen values for one schedule entry, each read and written through an unchecked getter
 * and setter. Times appear both as long values (begin_time, end_time) and as strings (begin_date,
 * end_date), kept separately. toString summarizes twelve of the fields and leaves out the three
 * domain fields.
 */
package com.prilemex.openim.bean;

public class ScheduleDetailBean {
    private int id;
    /**
     * parent_id defaults to 0 when unset. Because it is an int, an entry explicitly set to 0
     * reports the same value, so the two cases look alike.
     */
    private int parent_id;
    private int type;
    private String content;
    private int user_id;
    /**
     * No check ties begin_time to end_time: setBegin_time and setEnd_time each write one field, so
     * end_time can end up below begin_time. begin_date and end_date are also not refreshed when
     * the longs change.
     */
    private long begin_time;
    private long end_time;
    /**
     * cycle_mode and reminder_type are ints defaulting to 0, while reminder_time is a String;
     * nothing here restricts their values.
     */
    private int cycle_mode;
    private int reminder_type;
    private String reminder_time;
    private String begin_date;
    private String end_date;
    private String domain;
    private String domain_id;
    private String domain_webapp_url;

    public String getBegin_date() {
        return begin_date;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public String getContent() {
        return content;
    }

    public int getCycle_mode() {
        return cycle_mode;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public String getDomain_webapp_url() {
        return domain_webapp_url;
    }

    public String getEnd_date() {
        return end_date;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getReminder_time() {
        return reminder_time;
    }

    public int getReminder_type() {
        return reminder_type;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCycle_mode(int cycle_mode) {
        this.cycle_mode = cycle_mode;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setDomain_webapp_url(String domain_webapp_url) {
        this.domain_webapp_url = domain_webapp_url;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setReminder_time(String reminder_time) {
        this.reminder_time = reminder_time;
    }

    public void setReminder_type(int reminder_type) {
        this.reminder_type = reminder_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Numbers print bare and strings in single quotes. domain, domain_id and domain_webapp_url
        // are absent, so two beans that differ only in those fields print the same text.
        return "ScheduleDetailBean{" +
                "id=" + id +
                ", parent_id=" + parent_id +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", user_id=" + user_id +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", cycle_mode=" + cycle_mode +
                ", reminder_type=" + reminder_type +
                ", reminder_time='" + reminder_time + '\'' +
                ", begin_date='" + begin_date + '\'' +
                ", end_date='" + end_date + '\'' +
                '}';
    }
}
