/*
 * Holds one entry of a selectable menu list: two ints, type and viewType, plus the strings
 * typeName and itemValue. Each has a plain getter and setter with no validation.
 */
package com.ixmeno.act.bean;

public class SelectMenuListBean {
    private int type;
    /**
     * viewType and type are independent ints, both 0 until set. toString prints all four fields.
     */
    private int viewType;
    private String typeName;
    private String itemValue;

    public String getItemValue() {
        return itemValue;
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

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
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
                ", typeName='" + typeName + '\'' +
                ", itemValue='" + itemValue + '\'' +
                '}';
    }
}
