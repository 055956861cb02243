package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * GetElementGradeListBean, as the server sends it (field names are the JSON keys).
 */
public class GetElementGradeListBean implements Serializable {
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
