/*
 * Holds an id, a name, two long counters, a type and an isSelected flag behind getters and
 * setters. BlogDetailInfoBean uses it for both its target_class_data and target_group_data
 * entries.
 */
package com.prilemex.bloglibrary.bean;

import java.io.Serializable;

public class ClassInfoBean implements Serializable {
    private long id;
    private String name;
    private long online_nr;
    private long total_nr;
    private long type;

    /**
     * Defaults to false and, as a plain field, is serialized along with the rest of the bean.
     */
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOnline_nr() {
        return online_nr;
    }

    public long getTotal_nr() {
        return total_nr;
    }

    public long getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline_nr(long online_nr) {
        this.online_nr = online_nr;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTotal_nr(long total_nr) {
        this.total_nr = total_nr;
    }

    public void setType(long type) {
        this.type = type;
    }
}
