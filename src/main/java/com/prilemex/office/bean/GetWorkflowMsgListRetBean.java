package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetWorkflowMsgListRetBean
 */
public class GetWorkflowMsgListRetBean extends AbstractBaseBean {
    public List<OfficeWorkflowMsgBean> data;

    public List<OfficeWorkflowMsgBean> getData() {
        return data;
    }

    public void setData(List<OfficeWorkflowMsgBean> data) {
        this.data = data;
    }
}
