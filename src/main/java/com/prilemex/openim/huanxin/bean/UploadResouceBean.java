package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * One uploaded file: its md (the server's file key).
 */
public class UploadResouceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String md;

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    @Override
    public String toString() {
        return "UploadResouceBean{md=" + md + "}";
    }
}
