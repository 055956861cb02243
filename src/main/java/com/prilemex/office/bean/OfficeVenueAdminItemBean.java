/*
 * Row model whose viewType picks one of four kinds numbered 1 to 4; the default 0 is none of them.
 */
package com.prilemex.office.bean;

/**
 * 场所负责人
 */
public class OfficeVenueAdminItemBean {

    public static final int VIEW_TYPE_1DP = 1;
    public static final int VIEW_TYPE_GRAY_LAYOUT = 2;
    public static final int VIEW_TYPE_RIGHT_ARROW = 3;
    public static final int VIEW_TYPE_SWITCH = 4;

    public int viewType;
}
