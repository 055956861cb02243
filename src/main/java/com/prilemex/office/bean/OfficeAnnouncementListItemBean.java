/*
 * Pairs a row kind with an optional announcement so that one list can mix line rows and
 * announcement rows.
 */
package com.prilemex.office.bean;

public class OfficeAnnouncementListItemBean {
    /**
     * viewType should hold one of these two values; the int default of 0 matches neither.
     */
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_ANNOUNCEMENT = 2;
    public int viewType;
    public OfficeAnnouncementDetailBean info;

    @Override
    public String toString() {
        return "OfficeAnnouncementListItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                '}';
    }
}
