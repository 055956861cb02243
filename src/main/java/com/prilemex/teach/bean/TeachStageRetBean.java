/*
 * Wraps a response extending AbstractBaseBean whose only added field is the list of TeachStageBean
 * entries, which stays null until set.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 标准
 */

public class TeachStageRetBean extends AbstractBaseBean {
    private List<TeachStageBean> data;

    public List<TeachStageBean> getData() {
        return data;
    }

    public void setData(List<TeachStageBean> data) {
        this.data = data;
    }
}
