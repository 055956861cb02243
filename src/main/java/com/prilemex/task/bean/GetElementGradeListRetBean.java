/*
 * Response wrapper that pairs a list of grade-list entries with the fields inherited from
 * AbstractBaseBean. Its toString also prints the inherited message.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetElementGradeListRetBean extends AbstractBaseBean {
	/**
	 * The field is public, so callers can bypass the getter and setter and read or replace the
	 * list directly.
	 */
	public List<GetElementGradeListBean> data;

	public List<GetElementGradeListBean> getData() {
		return data;
	}

	public void setData(List<GetElementGradeListBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// message comes from AbstractBaseBean, so changing its visibility there would break this
		// method.
		return "GetElementGradeListRetBean{" +
				"data=" + data +
				", message='" + message + '\'' +
				'}';
	}
}
