package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * TeachClassWeekStageGradeDisplayBean, as the server sends it (field names are the JSON keys).
 */
public class TeachClassWeekStageGradeDisplayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
