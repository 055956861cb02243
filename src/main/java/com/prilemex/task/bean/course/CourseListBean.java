/*
 * Response wrapper for a course list, holding CourseListInfoBean entries as data on top of the
 * AbstractBaseBean base.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class CourseListBean extends AbstractBaseBean {
    /**
     * A fixed value, so Java serialization's version check does not change when fields are edited.
     */
    private static final long serialVersionUID = -5651563430885909141L;
    private List<CourseListInfoBean> data;

    public List<CourseListInfoBean> getData() {
        return data;
    }

    public void setData(List<CourseListInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseListBean [data=" + data + "]";
    }

}
