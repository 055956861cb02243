package com.prilemex.user.bean;

import java.io.Serializable;

/**
 * ActivateUserBean, as the server sends it (field names are the JSON keys).
 */
public class ActivateUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
