package com.prilemex.applibrary.bean;

/**
 * One row of the operation link management list.
 */
public class OperationManageItemBean {
    public OperationLinkBean info;

    public OperationLinkBean getInfo() {
        return info;
    }

    public void setInfo(OperationLinkBean info) {
        this.info = info;
    }
}
