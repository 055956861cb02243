/*
 * Carries one public TeachCourseInfoBean in data and prints it with the inherited code and
 * message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetTeachCourseDetailRetBean extends AbstractBaseBean {

    public TeachCourseInfoBean data;

    @Override
    public String toString() {
        return "GetTeachCourseDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
