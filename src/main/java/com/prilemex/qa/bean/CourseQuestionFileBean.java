package com.prilemex.qa.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * CourseQuestionFileBean, as the server sends it (field names are the JSON keys).
 */
public class CourseQuestionFileBean implements Serializable, MultiItemEntity {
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

    /**
     * The row kind of the question's attachment list: the type (1 file, 2 video, 3 voice).
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
