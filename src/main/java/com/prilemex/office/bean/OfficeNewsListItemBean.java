/*
 * Wraps an OfficeNewsInfoBean as a list row without BaseListViewItemBean, keeping its own viewType
 * and selection flags.
 */
package com.prilemex.office.bean;

public class OfficeNewsListItemBean {
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_NEWS = 2;
    /**
     * viewType is 0 until assigned, which matches neither VIEW_TYPE_LINE nor VIEW_TYPE_NEWS.
     */
    public int viewType;
    public OfficeNewsInfoBean info;
    public boolean enableSelect = false;
    public boolean isSelected = false;

    @Override
    public String toString() {
        return "OfficeNewsListItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                ", enableSelect=" + enableSelect +
                ", isSelected=" + isSelected +
                '}';
    }
}
