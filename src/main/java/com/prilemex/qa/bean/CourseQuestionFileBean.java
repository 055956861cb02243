package com.prilemex.qa.bean;

import java.io.Serializable;

/**
 * CourseQuestionFileBean, as the server sends it (field names are the JSON keys).
 */
public class CourseQuestionFileBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public CourseQuestionFileBean() {
    }

    public CourseQuestionFileBean(int type) {
        this.type = type;
    }

    private int type;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
