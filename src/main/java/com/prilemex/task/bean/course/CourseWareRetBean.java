/*
 * Courseware list response on AbstractBaseBean: data holds CourseWareInfoBean entries by
 * reference, and toString prints only that list.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class CourseWareRetBean extends AbstractBaseBean {
    private List<CourseWareInfoBean> data;

    public List<CourseWareInfoBean> getData() {
        return data;
    }

    public void setData(List<CourseWareInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseWareRetBean{" +
                "data=" + data +
                '}';
    }
}
