/*
 * One row of a weekly class list, where viewType selects a class info row, a line or a space, and
 * classInfo carries the class for that row.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.EagleClassBean;

public class TeachClassWeekItemBean {
    /**
     * viewType holds one of these three values; an int field defaults to 0, which equals
     * VIEW_TYPE_CLASS_INFO, so a row whose type is never set counts as a class info row.
     */
    public static final int VIEW_TYPE_CLASS_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    private int viewType;
    private EagleClassBean classInfo;

    public EagleClassBean getClassInfo() {
        return classInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setClassInfo(EagleClassBean classInfo) {
        this.classInfo = classInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachClassWeekItemBean{" +
                "viewType=" + viewType +
                ", classInfo=" + classInfo +
                '}';
    }
}
