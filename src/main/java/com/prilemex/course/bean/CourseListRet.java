package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: CourseListRet
 */
public class CourseListRet extends AbstractBaseBean {
    private List<CourseBean> data;

    public List<CourseBean> getData() {
        return data;
    }

    public void setData(List<CourseBean> data) {
        this.data = data;
    }
}
