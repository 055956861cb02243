/*
 * Models a course selection response. selection_info describes the selection, its limits and time
 * span, and course_info lists the courses offered. ChoiceLimit, an id and name pair, is the
 * grade-limit entry shared by both parts and by CCourseBean.
 */
package com.prilemex.course.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CCourseSelectionDetailBean {

    public CourseSelection selection_info;

    /**
     * Gson fills this through its public fields. It has no getters or setters.
     */
    public static class ChoiceLimit {
        public String id;
        public String name;
    }

    public List<CourseInfo> course_info;

    public static class CourseSelection {
        public String id;
        public String name;
        public String description;
        public long limit_flag;
        public long limit_count;
        public long end_time;
        public long start_time;
        public String limit_time_desc;
        public List<ChoiceLimit> grade_limit;
    }

    public static class CourseInfo {
        public String id;
        public String face_url;
        public String name;

        /**
         * "abstract" is a Java keyword, so the JSON key is mapped onto courseAbstract.
         */
        @SerializedName("abstract")
        public String courseAbstract;
        public String description;
        public long credit;
        public float score_nr;
        public String grade_limit_desc;
        public List<ChoiceLimit> grade_limit;
        public long selection_user_count;
        public long agree_nr;
        public long chosen_nr;
        public long all_user_count;
        public long class_count;
    }
}
