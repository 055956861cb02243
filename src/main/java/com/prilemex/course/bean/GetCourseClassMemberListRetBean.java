/*
 * Carries a list of CourseClassMemberBean in data on top of the shared response base; data is null
 * until set, and the getter returns that stored list.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * @描述：获取课程班级类返回bean
 */
public class GetCourseClassMemberListRetBean extends AbstractBaseBean {

    private List<CourseClassMemberBean> data;

    public List<CourseClassMemberBean> getData() {
        return data;
    }

    public void setData(List<CourseClassMemberBean> data) {
        this.data = data;
    }
}
