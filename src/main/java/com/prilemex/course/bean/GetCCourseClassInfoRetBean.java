/*
 * Carries a list of CCourseClassInfoBean in data on top of the shared response base; data is null
 * until set, and the getter returns the stored list itself.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * @描述：获取选课班级类返回类
 */
public class GetCCourseClassInfoRetBean extends AbstractBaseBean {
    private List<CCourseClassInfoBean> data;

    public List<CCourseClassInfoBean> getData() {
        return data;
    }

    public void setData(List<CCourseClassInfoBean> data) {
        this.data = data;
    }
}
