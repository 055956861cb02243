/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.prilemex.task.bean.course;

public class CourseQuestionDetailBean {

}
