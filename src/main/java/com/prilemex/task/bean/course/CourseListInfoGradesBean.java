package com.prilemex.task.bean.course;

/**
 * A grade of a course (CourseListInfoBean.grades); no field of it is read.
 */
public class CourseListInfoGradesBean {

}
