/*
 * Row model whose viewType picks one of six kinds numbered 1 to 6; the default 0 matches none
 * until set.
 */
package com.prilemex.office.bean;

/**
 * 场所详情view数据bean
 *
 */
public class OfficeVenueDetailItemBean {

    public static final int VIEW_TYPE_1DP = 1;
    public static final int VIEW_TYPE_5DP = 2;
    public static final int VIEW_TYPE_RIGHT_ARROW = 3;
    public static final int VIEW_TYPE_OPEN_MANAGE = 4;
    public static final int VIEW_TYPE_APPLY_DETAIL = 5;
    public static final int VIEW_TYPE_12DP = 6;

    public int viewType;


    public static class ApplyRecordeItemBean {

    }



}
