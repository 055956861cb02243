/*
 * Response wrapper extending AbstractBaseBean whose data list carries the tag records; getData
 * returns the stored list itself, not a copy.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachClassWeekTagRetBean extends AbstractBaseBean {
    private List<TeachClassWeekTagBean> data;

    public List<TeachClassWeekTagBean> getData() {
        return data;
    }

    public void setData(List<TeachClassWeekTagBean> data) {
        this.data = data;
    }
}
