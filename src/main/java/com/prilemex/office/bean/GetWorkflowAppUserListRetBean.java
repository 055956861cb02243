package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetWorkflowAppUserListRetBean
 */
public class GetWorkflowAppUserListRetBean extends AbstractBaseBean {
    public List<OfficeWorkflowInfoBean> data;

    public List<OfficeWorkflowInfoBean> getData() {
        return data;
    }

    public void setData(List<OfficeWorkflowInfoBean> data) {
        this.data = data;
    }
}
