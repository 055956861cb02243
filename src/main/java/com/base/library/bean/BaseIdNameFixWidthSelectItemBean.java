/*
 * Tags a BaseIdNameBean with a view type, VIEW_TYPE_INFO 0 or VIEW_TYPE_SPEC 1.
 */
package com.base.library.bean;

public class BaseIdNameFixWidthSelectItemBean {
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_SPEC = 1;

    /**
     * viewType defaults to 0, which equals VIEW_TYPE_INFO, and data stays null until set, while
     * setViewType accepts any int.
     */
    private int viewType;
    private BaseIdNameBean data;

    public BaseIdNameBean getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setData(BaseIdNameBean data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "BaseIdNameFixWidthSelectItemBean{" +
                "viewType=" + viewType +
                ", data=" + data +
                '}';
    }
}
