/*
 * Response wrapper whose data field holds one ClassWeekTaskDetailBean; the shared response fields
 * come from AbstractBaseBean.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 *  活动周详情页面
 */
public class ClassWeekTaskDetailRetBean extends AbstractBaseBean {
    private ClassWeekTaskDetailBean data;

    public ClassWeekTaskDetailBean getData() {
        return data;
    }

    public void setData(ClassWeekTaskDetailBean data) {
        this.data = data;
    }
}
