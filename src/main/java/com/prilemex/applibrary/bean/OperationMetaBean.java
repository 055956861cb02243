package com.prilemex.applibrary.bean;

import java.io.Serializable;

/**
 * OperationMetaBean, as the server sends it (field names are the JSON keys).
 */
public class OperationMetaBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String face;
    public String webapp_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }
}
