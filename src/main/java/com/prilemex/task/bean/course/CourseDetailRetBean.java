/*
 * Response wrapper for course detail, holding a CourseDetailInfoBean as data and a top-level
 * session_id on top of the AbstractBaseBean base.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

/**
 * @description:课程详情返回的数据实体类
 */
public class CourseDetailRetBean extends AbstractBaseBean {

    private CourseDetailInfoBean data;
    /**
     * This is separate from the session_id inside data, and nothing here copies one into the
     * other.
     */
    private String session_id;

    public CourseDetailInfoBean getData() {
        return data;
    }

    public void setData(CourseDetailInfoBean data) {
        this.data = data;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public String toString() {
        return "CourseDetailRetBean{" + "data=" + data + ", session_id='" + session_id + '\'' + '}';
    }

}
