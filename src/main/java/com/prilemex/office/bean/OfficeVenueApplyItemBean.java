/*
 * Row model for the venue application form; viewType picks one of twelve kinds numbered 1 to 12,
 * and the default 0 matches none until set.
 */
package com.prilemex.office.bean;

/**
 * 场所申请view数据bean
 *
 */
public class OfficeVenueApplyItemBean {

    public static final int VIEW_TYPE_1DP = 1;
    public static final int VIEW_TYPE_5DP = 2;
    public static final int VIEW_TYPE_RIGHT_ARROW = 3;
    public static final int VIEW_TYPE_USER_SUM = 4;
    public static final int VIEW_TYPE_REASON = 5;
    public static final int VIEW_TYPE_ADD_IMAGES = 6;
    public static final int VIEW_TYPE_ADD_ANNEX = 7;//添加附件
    public static final int VIEW_TYPE_APPROVER = 8;//审批人
    public static final int VIEW_TYPE_SWITCH = 9;
    public static final int VIEW_TYPE_12DP = 10;

    public static final int VIEW_TYPE_40DP = 11;
    public static final int VIEW_TYPE_ADD_VOICE = 12;//添加语音

    public int viewType;


}
