/*
 * Holds four int counters, a list of TeachClassEvaluateStatisticBean items and a list of Grade
 * entries as public fields, and toString prints all six. The nested Grade type keeps every value
 * as a String with a getter and setter, plus a boolean select flag whose getter is named isSelect
 * instead of using the get prefix.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 功能模块：获取我的班级评价统计
 */

public class GetMyClassEvaluateStatisticRetBean extends AbstractBaseBean {
    /**
     * The four counters are stored separately from the lists and are not checked against data or
     * grade_data, and each defaults to 0.
     */
    public int my_teach_count;
    public int common_class_count;
    public int open_class_count;
    public int course_class_count;
    public List<TeachClassEvaluateStatisticBean> data;
    /**
     * Null unless assigned, and toString then shows data=null or grade_data=null rather than
     * failing.
     */
    public List<Grade> grade_data;

    /**
     * Each list is printed through its own toString, so the grade_data part shows the default
     * Object text for each Grade, since Grade does not override toString.
     */
    @Override
    public String toString() {
        return "GetMyClassEvaluateStatisticRetBean{" +
                "my_teach_count=" + my_teach_count +
                ", common_class_count=" + common_class_count +
                ", open_class_count=" + open_class_count +
                ", course_class_count=" + course_class_count +
                ", data=" + data +
                ", grade_data=" + grade_data +
                '}';
    }

    /**
     * Every value except select is kept as a String, including the ones that hold ids, times or
     * years, so any numeric or date use needs parsing by the caller.
     */
    public static class Grade {

        /**
         * All String fields default to null, so getters such as getName return null when nothing
         * was assigned.
         */
        private String id;
        private String ctime;
        private String mtime;
        private String school_id;
        private String name;
        private String grade_id;
        private String grade;
        private String stage_id;
        private String alias;
        private String year;
        private String sequence;
        private String graduate_year;
        private String template_id;
        private String status;
        private String is_up_stage;
        private String is_graduation_grade;
        /**
         * Defaults to false and, unlike the String fields, is read through isSelect rather than a
         * get-prefixed getter.
         */
        private boolean select;

        public String getAlias() {
            return alias;
        }

        public String getCtime() {
            return ctime;
        }

        public String getGrade() {
            return grade;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getGraduate_year() {
            return graduate_year;
        }

        public String getId() {
            return id;
        }

        public String getIs_graduation_grade() {
            return is_graduation_grade;
        }

        public String getIs_up_stage() {
            return is_up_stage;
        }

        public String getMtime() {
            return mtime;
        }

        public String getName() {
            return name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSequence() {
            return sequence;
        }

        public String getStage_id() {
            return stage_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public String getYear() {
            return year;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public void setGraduate_year(String graduate_year) {
            this.graduate_year = graduate_year;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_graduation_grade(String is_graduation_grade) {
            this.is_graduation_grade = is_graduation_grade;
        }

        public void setIs_up_stage(String is_up_stage) {
            this.is_up_stage = is_up_stage;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Returns the flag stored by setSelect, or false if it was never set.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
