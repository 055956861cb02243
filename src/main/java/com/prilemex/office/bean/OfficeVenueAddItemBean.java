/*
 * viewType selects one of two row kinds, 1 or 2; its default 0 matches neither until set.
 */
package com.prilemex.office.bean;

/**
 * 添加场所dialog view数据bean
 *
 */
public class OfficeVenueAddItemBean {

    public static final int VIEW_TYPE_1DP = 1;
    public static final int VIEW_TYPE_ADD_ITEM = 2;


    public int viewType;


}
