/*
 * Wraps a list of CourseMarkItemBean in data on top of the shared response base; data stays null
 * until set.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * @描述：作业评语返回类
 */
public class CourseMarkItemRetBean extends AbstractBaseBean {

    private List<CourseMarkItemBean> data;

    public List<CourseMarkItemBean> getData() {
        return data;
    }

    public void setData(List<CourseMarkItemBean> data) {
        this.data = data;
    }
}
