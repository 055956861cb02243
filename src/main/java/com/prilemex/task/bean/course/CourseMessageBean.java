/*
 * Extends SystemMessageBean with the class and the course a message concerns, plus an int status;
 * the three are set independently and read back unchanged, and either nested bean stays null until
 * set.
 */
package com.prilemex.task.bean.course;

/**
 * 课程消息实体类
 */

public class CourseMessageBean extends SystemMessageBean {

	private CourseAllClassInfoBean openclass;

	private CourseListInfoBean opencourse;
	private int status;

	public CourseAllClassInfoBean getOpenclass() {
		return openclass;
	}

	public CourseListInfoBean getOpencourse() {
		return opencourse;
	}

	public int getStatus() {
		return status;
	}

	public void setOpenclass(CourseAllClassInfoBean openclass) {
		this.openclass = openclass;
	}

	public void setOpencourse(CourseListInfoBean opencourse) {
		this.opencourse = opencourse;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
