package com.prilemex.applibrary.bean;

import java.io.Serializable;

/**
 * OperationLinkBean, as the server sends it (field names are the JSON keys).
 */
public class OperationLinkBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public OperationMetaBean info;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public OperationMetaBean getInfo() {
        return info;
    }

    public void setInfo(OperationMetaBean info) {
        this.info = info;
    }
}
