/*
 * Holds one semester of a school with every value, ids and times included, kept as a String. Each
 * field is public and also has a getter and setter over the same storage, and the class does no
 * parsing or checking.
 */
package com.prilemex.teach.bean;

/**
 * 学校的学期列表
 */

public class TeachSchoolSemesterBean {
    /**
     * begin_time and end_time are raw strings; nothing here checks that begin comes before end or
     * that either parses as a number.
     */
    public String begin_time;
    public String ctime;
    public String end_time;
    /**
     * The formatted begin and end strings are separate fields set on their own, so changing
     * begin_time or end_time leaves them unchanged.
     */
    public String format_begin_time;
    public String format_end_time;
    public String id;
    public String mtime;
    public String name;
    public String project_id;
    public String school_id;
    /**
     * semester and year are text and are not checked against each other or against the time range.
     */
    public String semester;         //学期
    public String status;
    public String year;            //学年


    /**
     * Getters return null for any field never set, since every field is a reference type.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFormat_begin_time() {
        return format_begin_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSemester() {
        return semester;
    }

    public String getStatus() {
        return status;
    }

    public String getYear() {
        return year;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFormat_begin_time(String format_begin_time) {
        this.format_begin_time = format_begin_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
