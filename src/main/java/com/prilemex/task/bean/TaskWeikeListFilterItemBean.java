package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * TaskWeikeListFilterItemBean, as the server sends it (field names are the JSON keys).
 */
public class TaskWeikeListFilterItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private int viewType;
    private String name;
    private int count;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
