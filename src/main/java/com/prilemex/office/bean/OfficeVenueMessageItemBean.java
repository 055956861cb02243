/*
 * Tags one message list row with an integer view type, one of the two constants here.
 */
package com.prilemex.office.bean;

public class OfficeVenueMessageItemBean {

    public static final int VIEW_TYPE_1DP = 1;
    public static final int VIEW_TYPE_MESSAGE_ITEM = 2;

    public int viewType;

}
