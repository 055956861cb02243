package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * SelectUserTypeResultBean, as the server sends it (field names are the JSON keys).
 */
public class SelectUserTypeResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
