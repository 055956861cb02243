package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * SelectUserTypeBean, as the server sends it (field names are the JSON keys).
 */
public class SelectUserTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int viewType;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
