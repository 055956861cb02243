package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * UserSchoolBean, as the server sends it (field names are the JSON keys).
 */
public class UserSchoolBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String class_id;
    private String school_id;
    private String name;
    private int viewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
