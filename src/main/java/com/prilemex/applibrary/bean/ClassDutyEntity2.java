package com.prilemex.applibrary.bean;

import java.io.Serializable;

/**
 * ClassDutyEntity2, as the server sends it (field names are the JSON keys).
 */
public class ClassDutyEntity2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String classweek_id;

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

    public String getClassweek_id() {
        return classweek_id;
    }

    public void setClassweek_id(String classweek_id) {
        this.classweek_id = classweek_id;
    }
}
