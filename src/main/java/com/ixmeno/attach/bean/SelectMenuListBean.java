/*
 * Holds a type code, a view type, an int icon value and a display name, with plain accessors.
 */
package com.ixmeno.attach.bean;

public class SelectMenuListBean {
    private int type;
    private int viewType;
    /**
     * The field is spelled Icon with a capital letter, so setIcon's lowercase parameter does not
     * shadow it and the assignment needs no this prefix.
     */
    private int Icon;
    private String typeName;

    public int getIcon() {
        return Icon;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "SelectMenuListBean{" +
                "type=" + type +
                ", viewType=" + viewType +
                ", Icon=" + Icon +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
