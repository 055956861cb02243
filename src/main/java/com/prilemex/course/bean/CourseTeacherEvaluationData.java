/*
 * Pairs a course_data summary with a list of class_data summaries, both of the same stat type;
 * toString prints both through each element's own toString.
 */
package com.prilemex.course.bean;

import java.util.List;

/**
 * 老师评价数据
 */
public class CourseTeacherEvaluationData {

    public CourseTeacherEvaluationStatBean course_data;
    public List<CourseTeacherEvaluationStatBean> class_data;

    @Override
    public String toString() {
        return "CourseTeacherEvaluationData{" +
                "course_data=" + course_data +
                ", class_data=" + class_data +
                '}';
    }
}
