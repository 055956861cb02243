/*
 * Response whose data is a list of ClassWeekTaskBean, one per task; it adds no toString of its
 * own.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 整个活动周数据的返回结果类
 */
public class GetClassWeekTaskRetBean extends AbstractBaseBean {
    private List<ClassWeekTaskBean> data;

    public List<ClassWeekTaskBean> getData() {
        return data;
    }

    public void setData(List<ClassWeekTaskBean> data) {
        this.data = data;
    }
}
