/*
 * A row model with just a public viewType and its accessors, plus three named codes, 0 to 2.
 */
package com.prilemex.teach.bean;

public class TeachWealthOrderDetailItemBean {

    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    /**
     * Public and also reachable through the accessors; both read the same field and start at 0,
     * which equals VIEW_TYPE_INFO.
     */
    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
