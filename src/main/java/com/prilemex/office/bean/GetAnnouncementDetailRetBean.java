/*
 * Holds one OfficeAnnouncementDetailBean in a private data field with a getter and setter, on top
 * of AbstractBaseBean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetAnnouncementDetailRetBean extends AbstractBaseBean {

    private OfficeAnnouncementDetailBean data;

    public OfficeAnnouncementDetailBean getData() {
        return data;
    }

    public void setData(OfficeAnnouncementDetailBean data) {
        this.data = data;
    }

    /**
     * Prints only data; the inherited code and message are left out.
     */
    @Override
    public String toString() {
        return "GetAnnouncementDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
