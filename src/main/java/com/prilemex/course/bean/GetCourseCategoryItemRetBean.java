/*
 * Carries a list of CourseCategoriesItemBean in data on top of the shared response base; data is
 * null until set, and the getter returns that stored list.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * @描述：获取课程目录返回实体
 */
public class GetCourseCategoryItemRetBean extends AbstractBaseBean {

    private List<CourseCategoriesItemBean> data;

    public List<CourseCategoriesItemBean> getData() {
        return data;
    }

    public void setData(List<CourseCategoriesItemBean> data) {
        this.data = data;
    }
}
