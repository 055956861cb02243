/*
 * Response wrapper that adds a typed list of courseware items to the fields inherited from
 * AbstractBaseBean. data stays null unless it is set.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * toString below shows only data, not any inherited fields.
 */
public class CourseWareRetBean extends AbstractBaseBean {
	private List<CourseWareInfoBean> data;

	public List<CourseWareInfoBean> getData() {
		return data;
	}

	public void setData(List<CourseWareInfoBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CourseWareRetBean{" + "data=" + data + '}';
	}
}
