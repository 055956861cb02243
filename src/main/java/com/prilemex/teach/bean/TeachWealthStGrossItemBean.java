/*
 * Extends the inherited record with a view-type tag taking one of three constants, 0 to 2; the
 * public field and its accessors read and write the same int.
 */
package com.prilemex.teach.bean;

public class TeachWealthStGrossItemBean extends TeachStudentWealthVirtualRecordBean {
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
