/*
 * Tags one list row with an integer view type, meant to hold one of the two constants declared
 * here.
 */
package com.prilemex.office.bean;

public class OfficeVenueManageItemBean {

    public static final int VIEW_TYPE_1DP = 1;
    public static final int VIEW_TYPE_SCHEDULE_ITEM = 2;

    public int viewType;

}
