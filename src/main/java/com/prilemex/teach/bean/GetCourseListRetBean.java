/*
 * Holds a result made of two long totals and a list of TeachMetaBean items, each read and written
 * through a plain getter and setter, on top of what AbstractBaseBean supplies.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetCourseListRetBean extends AbstractBaseBean {

    private long count;
    private long student_count;
    /**
     * Defaults to null, and getData returns this same reference rather than a copy, so callers
     * must null-check it before iterating.
     */
    private List<TeachMetaBean> data;

    public long getCount() {
        return count;
    }

    public long getStudent_count() {
        return student_count;
    }

    public List<TeachMetaBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setStudent_count(long student_count) {
        this.student_count = student_count;
    }

    public void setData(List<TeachMetaBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetCourseListRetBean{" +
                "count=" + count +
                ", student_count=" + student_count +
                ", data=" + data +
                '}';
    }
}
