/*
 * Describes one term record. Week numbers, ids and flags are longs, name and year are strings, and
 * toString prints every field.
 */
package com.prilemex.teach.bean;

public class ClassWeekMedalDateBean {
    /**
     * cur_week : 12
     * first_week : 2
     * id : 2248
     * is_end : 0
     * last_week : 20
     * name : 20182019学年第二学期
     * school_id : 257
     * semester : 1
     * status : 1
     * year : 20182019
     */

    private long cur_week;
    /**
     * cur_week, first_week and last_week are independent longs. Nothing here checks that cur_week
     * lies between the other two, as it does in the sample (2 ≤ 12 ≤ 20).
     */
    private long first_week;
    private long id;
    /**
     * is_end is a long, not a boolean, so any test must compare it with a number.
     */
    private long is_end;
    private long last_week;
    private String name;
    private long school_id;
    private long semester;
    private long status;
    /**
     * year is kept as text, so it is never parsed into a number here.
     */
    private String year;

    public long getCur_week() {
        return cur_week;
    }

    public long getFirst_week() {
        return first_week;
    }

    public long getId() {
        return id;
    }

    public long getIs_end() {
        return is_end;
    }

    public long getLast_week() {
        return last_week;
    }

    public String getName() {
        return name;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getSemester() {
        return semester;
    }

    public long getStatus() {
        return status;
    }

    public String getYear() {
        return year;
    }

    public void setCur_week(long cur_week) {
        this.cur_week = cur_week;
    }

    public void setFirst_week(long first_week) {
        this.first_week = first_week;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_end(long is_end) {
        this.is_end = is_end;
    }

    public void setLast_week(long last_week) {
        this.last_week = last_week;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSemester(long semester) {
        this.semester = semester;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Prints the fields in a different order from their declaration, starting with id and name.
     * With the sample values the output continues id=2248, then the name, school_id=257,
     * year='20182019', status=1, semester=1, is_end=0, cur_week=12, first_week=2, last_week=20.
     * Strings are wrapped in single quotes, and a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "ClassWeekMedalDateBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", school_id=" + school_id +
                ", year='" + year + '\'' +
                ", status=" + status +
                ", semester=" + semester +
                ", is_end=" + is_end +
                ", cur_week=" + cur_week +
                ", first_week=" + first_week +
                ", last_week=" + last_week +
                '}';
    }
}
