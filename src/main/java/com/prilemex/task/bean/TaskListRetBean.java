/*
 * Adds a list of TaskListInfoBean entries, held as data, to AbstractBaseBean; the list stays null
 * until set.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TaskListRetBean extends AbstractBaseBean {
	private List<TaskListInfoBean> data;

	public List<TaskListInfoBean> getData() {
		return data;
	}

	public void setData(List<TaskListInfoBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "TaskListRetBean{" +
				"data=" + data +
				'}';
	}
}
