/*
 * Row model pairing a view type with a checked flag and a GroupInfoBean.
 */
package com.ixmeno.attach.bean;

/**
 * 选择一级群组的时候,需要用到的一些属性
 */
public class SelectParentGroupBean {
    public static final int VIEW_TYPE_SCHOOL_TITLE = 1;
    public static final int VIEW_TYPE_SCHOOL_INFO = 2;
    public static final int VIEW_TYPE_CLASS_TITLE = 3;
    public static final int VIEW_TYPE_CLASS_INFO = 4;
    public static final int VIEW_TYPE_GROUP_TITLE = 5;
    public static final int VIEW_TYPE_GROUP_INFO = 6;

    /**
     * The constants run from 1 to 6, so the default value 0 matches none of them until setViewType
     * is called.
     */
    private int viewType;
    /**
     * A boxed Boolean that is null until setChecked is called. Unboxing getChecked() while it is
     * null throws NullPointerException.
     */
    private Boolean checked;
    private GroupInfoBean groupInfoBean;

    public Boolean getChecked() {
        return checked;
    }

    public GroupInfoBean getGroupInfoBean() {
        return groupInfoBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setGroupInfoBean(GroupInfoBean groupInfoBean) {
        this.groupInfoBean = groupInfoBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Prints the nested groupInfoBean through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "SelectParentGroupBean{" +
                "viewType=" + viewType +
                ", checked=" + checked +
                ", groupInfoBean=" + groupInfoBean +
                '}';
    }
}
