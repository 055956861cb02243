/*
 * Wraps a list of CourseNewListInfoBean items under data; getData returns the stored list itself,
 * which is null until setData is called.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class CourseNewListBean extends AbstractBaseBean{
    private List<CourseNewListInfoBean> data;

    public List<CourseNewListInfoBean> getData() {
        return data;
    }

    public void setData(List<CourseNewListInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CourseNewListBean{" +
                "data=" + data +
                '}';
    }
}
