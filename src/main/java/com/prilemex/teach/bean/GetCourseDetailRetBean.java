/*
 * Response wrapper holding one TeachCourseDetailBean in data; its toString shows only that bean
 * and leaves out the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 *  获取课程详情时候的返回结果
 */
public class GetCourseDetailRetBean extends AbstractBaseBean {
    private TeachCourseDetailBean data;

    public TeachCourseDetailBean getData() {
        return data;
    }

    public void setData(TeachCourseDetailBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetCourseDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
