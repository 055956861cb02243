/*
 * Wraps a list of CourseAllClassInfoBean entries under data, which starts null; getData and
 * setData pass the same list reference in and out, and toString prints it.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 课程 ： 获取所有班级列表 数据解析bean
 */
public class CourseAllClassBean extends AbstractBaseBean{
	private static final long serialVersionUID = 5697451458078157442L;
	private List<CourseAllClassInfoBean> data = null;
	
	/**
	 * 获取 data
	 */
	public List<CourseAllClassInfoBean> getData() {
		return data;
	}
	/**
	 * 设置 data
	 */
	public void setData(List<CourseAllClassInfoBean> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "CourseAllClassBean [data=" + data + "]";
	}
}
