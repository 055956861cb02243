/*
 * Carries a single CCourseSelectionDetailBean in data on top of the shared response base; data is
 * null until set, and the getter returns it as stored.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * @描述：获取选课详情返回bean
 */
public class GetCourseSelectonDetailRetBean extends AbstractBaseBean {

    private CCourseSelectionDetailBean data;

    public CCourseSelectionDetailBean getData() {
        return data;
    }

    public void setData(CCourseSelectionDetailBean data) {
        this.data = data;
    }
}
