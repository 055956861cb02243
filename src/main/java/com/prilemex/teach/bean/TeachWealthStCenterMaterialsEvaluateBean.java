/*
 * Tags an item with one of three view-type constants, 0 to 2, held in a public int field that also
 * has a getter and setter.
 */
package com.prilemex.teach.bean;

public class TeachWealthStCenterMaterialsEvaluateBean {
    //评价
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;
    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
