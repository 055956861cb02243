/*
 * Holds one entry of a class's activity-week list: the week number, its week_index, the first and
 * last week bounds and the semester id. All are stored as long with plain accessors, and any value
 * that was never set reads as 0.
 */
package com.prilemex.teach.bean;

/**
 * 班级活动周的周次列表中每一项的Bean类
 */
public class ClassWeekWeekListItemBean {
    private long first_week;
    private long last_week;
    private long semester_id;
    private long week;
    private long week_index;

    public long getFirst_week() {
        return first_week;
    }

    public long getLast_week() {
        return last_week;
    }

    public long getSemester_id() {
        return semester_id;
    }

    public long getWeek() {
        return week;
    }

    public long getWeek_index() {
        return week_index;
    }

    public void setFirst_week(long first_week) {
        this.first_week = first_week;
    }

    public void setLast_week(long last_week) {
        this.last_week = last_week;
    }

    public void setSemester_id(long semester_id) {
        this.semester_id = semester_id;
    }

    public void setWeek(long week) {
        this.week = week;
    }

    public void setWeek_index(long week_index) {
        this.week_index = week_index;
    }
}
