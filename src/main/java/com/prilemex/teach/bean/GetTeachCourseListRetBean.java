/*
 * Exposes a public list of TeachCourseInfoBean items, the same element type as the single value in
 * GetTeachCourseDetailRetBean, printed with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetTeachCourseListRetBean extends AbstractBaseBean {
    public List<TeachCourseInfoBean> data;

    @Override
    public String toString() {
        return "GetTeachCourseListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
