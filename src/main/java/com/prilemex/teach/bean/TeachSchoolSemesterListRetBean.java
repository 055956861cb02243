/*
 * Wraps a semester list response: it extends AbstractBaseBean and adds a list of
 * TeachSchoolSemesterBean entries plus a count kept as text, which callers must parse to use as a
 * number.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachSchoolSemesterListRetBean extends AbstractBaseBean {
    public String count;
    public List<TeachSchoolSemesterBean> data;

    public String getCount() {
        return count;
    }

    public List<TeachSchoolSemesterBean> getData() {
        return data;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<TeachSchoolSemesterBean> data) {
        this.data = data;
    }


}
