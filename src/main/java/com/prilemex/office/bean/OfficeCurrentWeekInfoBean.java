/*
 * Models one current-week result. OfficeCurrentWeekInfoBean extends AbstractBaseBean and holds a
 * CurrentWeekInfo in data, and that CurrentWeekInfo holds the week counters and a SemesterInfo.
 * Reading a semester goes through getData and then getSemester_info, and each step returns null if
 * that level was never assigned, so callers must check before chaining. Both nested classes are
 * static and Serializable, so a CurrentWeekInfo can be written out on its own without the outer
 * bean, and its SemesterInfo goes with it.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.io.Serializable;

public class OfficeCurrentWeekInfoBean extends AbstractBaseBean{
    private CurrentWeekInfo data;

    /**
     * Semester record that keeps begin_time and end_time as given, next to their format_ variants;
     * nothing here converts one into the other. No serialVersionUID is declared, so Java derives
     * one from the class shape, and adding or removing a field makes copies serialized earlier
     * fail to read back.
     */
    public static class SemesterInfo implements Serializable {
        private String begin_time;
        private String end_time;
        private String format_begin_time;
        private String format_end_time;
        private int id;
        private String name;
        private int project_id;
        private int school_id;
        private int semester;
        private int status;
        private String year;

        public String getBegin_time() {
            return begin_time;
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

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProject_id() {
            return project_id;
        }

        public int getSchool_id() {
            return school_id;
        }

        public int getSemester() {
            return semester;
        }

        public int getStatus() {
            return status;
        }

        public String getYear() {
            return year;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public void setSemester(int semester) {
            this.semester = semester;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * No code here checks that week or week_index fall between first_week and last_week. An int
     * left unset reads as 0, which cannot be told apart from a real 0. semester_id and
     * semester_info's id are separate fields that nothing keeps in step.
     */
    public static class CurrentWeekInfo implements Serializable {
        private int first_week;
        private int last_week;
        private int semester_id;
        private SemesterInfo semester_info;
        private int week;
        private int week_index;

        public int getFirst_week() {
            return first_week;
        }

        public int getLast_week() {
            return last_week;
        }

        public int getSemester_id() {
            return semester_id;
        }

        public SemesterInfo getSemester_info() {
            return semester_info;
        }

        public int getWeek() {
            return week;
        }

        public int getWeek_index() {
            return week_index;
        }

        public void setFirst_week(int first_week) {
            this.first_week = first_week;
        }

        public void setLast_week(int last_week) {
            this.last_week = last_week;
        }

        public void setSemester_id(int semester_id) {
            this.semester_id = semester_id;
        }

        public void setSemester_info(SemesterInfo semester_info) {
            this.semester_info = semester_info;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setWeek_index(int week_index) {
            this.week_index = week_index;
        }
    }

    public CurrentWeekInfo getData() {
        return data;
    }

    public void setData(CurrentWeekInfo data) {
        this.data = data;
    }
}
