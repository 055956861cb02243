package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * PendingTypeBean, as the server sends it (field names are the JSON keys).
 */
public class PendingTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public PendingTypeBean() {
    }

    public PendingTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
