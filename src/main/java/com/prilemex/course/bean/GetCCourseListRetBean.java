/*
 * Carries a list of CCourseBean in data on top of the shared response base; data stays null until
 * set.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * @描述：获取选课列表返回bean
 */
public class GetCCourseListRetBean extends AbstractBaseBean {

    private List<CCourseBean> data;

    public List<CCourseBean> getData() {
        return data;
    }

    public void setData(List<CCourseBean> data) {
        this.data = data;
    }
}
