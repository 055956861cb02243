/*
 * Extends AbstractBaseBean with a data field carrying a list of class members, exposed through a
 * plain getter and setter.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class CCourseClassMemberRetBean extends AbstractBaseBean {
    private List<CCourseClassMemberBean> data;

    public List<CCourseClassMemberBean> getData() {
        return data;
    }

    public void setData(List<CCourseClassMemberBean> data) {
        this.data = data;
    }
}
