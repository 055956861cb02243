package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * SubjectBean, as the server sends it (field names are the JSON keys).
 */
public class SubjectBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
