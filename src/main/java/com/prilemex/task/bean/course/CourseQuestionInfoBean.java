package com.prilemex.task.bean.course;

/**
 * A question of a course question list (CourseQuestionBean.list); no field of it is read.
 */
public class CourseQuestionInfoBean {

}
