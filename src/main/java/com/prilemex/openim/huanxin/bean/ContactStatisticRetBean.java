/*
 * Response wrapper whose data field carries the contact counts; data is null until setData is
 * called.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 联系人统计,数据返回概要
 */
public class ContactStatisticRetBean extends AbstractBaseBean{

    private static final long serialVersionUID = 1L;
    private ContactStatisticBean data;


    public ContactStatisticBean getData() {
        return data;
    }

    public void setData(ContactStatisticBean data) {
        this.data = data;
    }
}
