/*
 * Carries a list of CCourseSelectionItemBean in data on top of the shared response base; data is
 * null until set, and the getter returns that stored list.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * @描述：选课列表返回bean
 */
public class GetCourseSelectListRetBean extends AbstractBaseBean {

    private List<CCourseSelectionItemBean> data;

    public List<CCourseSelectionItemBean> getData() {
        return data;
    }

    public void setData(List<CCourseSelectionItemBean> data) {
        this.data = data;
    }
}
