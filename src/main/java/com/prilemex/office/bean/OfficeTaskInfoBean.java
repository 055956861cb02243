/*
 * Response envelope whose data field carries one OfficeTaskDetailInfo, left null when the JSON has
 * none.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 任务详情基础bean
 */
public class OfficeTaskInfoBean extends AbstractBaseBean {

    private OfficeTaskDetailInfo data;


    public OfficeTaskDetailInfo getData() {
        return data;
    }

    public void setData(OfficeTaskDetailInfo data) {
        this.data = data;
    }
}
