/*
 * Holds a list of CourseQuestionInfoBean items, returned by reference and null until setList is
 * called.
 */
package com.prilemex.task.bean.course;

import java.util.List;

/**
 * 问答实体类
 */

public class CourseQuestionBean {
	private List<CourseQuestionInfoBean> list;

	public List<CourseQuestionInfoBean> getList() {
		return list;
	}

	public void setList(List<CourseQuestionInfoBean> list) {
		this.list = list;
	}
}
