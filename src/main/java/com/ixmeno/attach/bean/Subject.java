package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * Subject, as the server sends it (field names are the JSON keys).
 */
public class Subject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
