package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetWorkflowRetBean
 */
public class GetWorkflowRetBean extends AbstractBaseBean {
    public List<OfficeWorkflowConditionBean> data;

    public List<OfficeWorkflowConditionBean> getData() {
        return data;
    }

    public void setData(List<OfficeWorkflowConditionBean> data) {
        this.data = data;
    }
}
