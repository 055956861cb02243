/*
 * Holds one row of a whiteboard selection list: an int view type, the resource shown in that row
 * and whether the row is selected. setViewType stores any int unchanged.
 */
package com.ixmeno.attach.bean;

public class SelectWhiteBoardItemBean {

    /**
     * These are the values meant for viewType. An instance made without calling setViewType has
     * viewType 0, which is VIEW_TYPE_RESOURCE.
     */
    public final static int VIEW_TYPE_RESOURCE = 0;
    public final static int VIEW_TYPE_LINE = 1;
    public final static int VIEW_TYPE_SPACE = 2;

    private int viewType;
    private ResourceInfoBean resourceInfo;
    private boolean isSelect;

    public ResourceInfoBean getResourceInfo() {
        return resourceInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setResourceInfo(ResourceInfoBean resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "SelectWhiteBoardItemBean{" +
            "viewType=" + viewType +
            ", resourceInfo=" + resourceInfo +
            ", isSelect=" + isSelect +
            '}';
    }
}
