package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetTransActionDetailRetBean
 */
public class GetTransActionDetailRetBean extends AbstractBaseBean {
    private OfficeScheduleBean data;

    public OfficeScheduleBean getData() {
        return data;
    }

    public void setData(OfficeScheduleBean data) {
        this.data = data;
    }
}
