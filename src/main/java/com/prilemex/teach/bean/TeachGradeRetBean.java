/*
 * Response wrapper that keeps a list of TeachGradeBean in a private data field behind a getter and
 * setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachGradeRetBean extends AbstractBaseBean {

    private List<TeachGradeBean> data;

    public List<TeachGradeBean> getData() {
        return data;
    }

    public void setData(List<TeachGradeBean> data) {
        this.data = data;
    }
}
