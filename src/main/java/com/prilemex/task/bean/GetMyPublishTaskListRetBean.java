/*
 * Response wrapper that adds a typed list of published-task entries to AbstractBaseBean. toString
 * prints only data and no inherited fields.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMyPublishTaskListRetBean  extends AbstractBaseBean {
	private List<TaskListInfoBean> data;
	
	public List<TaskListInfoBean> getData() {
		return data;
	}

	public void setData(List<TaskListInfoBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetMyPublishTaskListRetBean{" +
				"data=" + data +
				'}';
	}
}
