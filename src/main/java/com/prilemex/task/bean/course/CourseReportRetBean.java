/*
 * Report-reason response on AbstractBaseBean: data carries the list of CourseReportInfoBean rows,
 * which the accessors return and store by reference; toString shows only that list.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 举报原因
 */

public class CourseReportRetBean extends AbstractBaseBean {
    private List<CourseReportInfoBean> data;

    public List<CourseReportInfoBean> getData() {
        return data;
    }

    public void setData(List<CourseReportInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseReportRetBean{" +
                "data=" + data +
                '}';
    }
}
