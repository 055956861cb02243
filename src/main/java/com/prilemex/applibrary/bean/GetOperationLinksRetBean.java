package com.prilemex.applibrary.bean;

import java.util.List;

/**
 * Operation links of the workbench, as OperationApi.getOperationLinks answers.
 */
public class GetOperationLinksRetBean {
    public List<OperationLinkBean> data;

    public List<OperationLinkBean> getData() {
        return data;
    }

    public void setData(List<OperationLinkBean> data) {
        this.data = data;
    }
}
