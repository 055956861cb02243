package com.prilemex.task.bean.course;

/**
 * 举报
 */

public class CourseReportBean {
}
