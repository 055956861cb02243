/*
 * Response wrapper extending AbstractBaseBean whose data field holds the list of weekly class
 * statistics entries; getData returns the stored list itself, or null if none was set.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachClassWeekClassStatisticsRetBean extends AbstractBaseBean {
    private List<TeachClassWeekClassStatisticsBean> data;

    public List<TeachClassWeekClassStatisticsBean> getData() {
        return data;
    }

    public void setData(List<TeachClassWeekClassStatisticsBean> data) {
        this.data = data;
    }
}
