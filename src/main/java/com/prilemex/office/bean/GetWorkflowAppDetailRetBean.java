package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetWorkflowAppDetailRetBean
 */
public class GetWorkflowAppDetailRetBean extends AbstractBaseBean {
    public OfficeWorkflowAppDetailDataBean data;

    public OfficeWorkflowAppDetailDataBean getData() {
        return data;
    }

    public void setData(OfficeWorkflowAppDetailDataBean data) {
        this.data = data;
    }
}
