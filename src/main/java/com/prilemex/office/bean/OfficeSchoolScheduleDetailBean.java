/*
 * Describes one row of a schedule detail screen: viewType picks which piece of the schedule the
 * row shows, isEnableChange says whether it may be edited, and scheduleBean points at the whole
 * schedule. Several rows can share one OfficeScheduleBean, because setScheduleBean stores the
 * reference without copying, so an edit made through one row is seen by the others.
 */
package com.prilemex.office.bean;

/**
 * 为了满足详情里不同的展示内容以及调整顺序
 * 如：可以展示同步校历日期、同步课程日期、同步活动、结束、提前、重复、地点、所属部门、参与人员、描述、创建者等条
 * 目（包括但不限于）
 */
public class OfficeSchoolScheduleDetailBean {
    /**
     * 同步校历日期
     */
    public static final int VIEW_TYPE_SYNC_SCHEDULE = 1;
    /**
     * 结束时间
     */
    public static final int VIEW_TYPE_FINISH_TIME = 2;
    /**
     * 提醒时间
     */
    public static final int VIEW_TYPE_NOTIFY_TIME = 3;
    /**
     * 地址
     */
    public static final int VIEW_TYPE_ADDRESS = 4;
    /**
     * 所属部门
     */
    public static final int VIEW_TYPE_DEPARTMENT = 5;
    /**
     * 参与人员
     */
    public static final int VIEW_TYPE_USER = 6;
    /**
     * 描述
     */
    public static final int VIEW_TYPE_DESC = 7;

    /**
     * 结合时间和重复
     */
    public static final int VIEW_TYPE_SELF_SCHEDULE_TIME = 8;
    /**
     * 创建者
     */
    public static final int VIEW_TYPE_CREATOR = 9;
    /**
     * 用户状态
     */
    public static final int VIEW_TYPE_USER_JOIN = 10;

    /**
     * 同步活动
     */
    public static final int VIEW_TYPE_SYNC_ACT = 11;
    /**
     * 关键日程
     */
    public static final int VIEW_IS_WEEK_POINT = 12;


    /**
     * 界面显示的类型
     */
    private int viewType;
    /**
     * 是否能修改
     */
    private boolean isEnableChange;

    private OfficeScheduleBean scheduleBean;

    public OfficeScheduleBean getScheduleBean() {
        return scheduleBean;
    }

    /**
     * Returns 0 until setViewType is called, a value that none of the constants uses, so a row
     * built without a view type matches no case.
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * False by default, so rows stay read-only unless setEnableChange(true) is called.
     */
    public boolean isEnableChange() {
        return isEnableChange;
    }

    public void setEnableChange(boolean enableChange) {
        isEnableChange = enableChange;
    }

    public void setScheduleBean(OfficeScheduleBean scheduleBean) {
        this.scheduleBean = scheduleBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "OfficeSchoolScheduleDetailBean{" +
                "viewType=" + viewType +
                ", isEnableChange=" + isEnableChange +
                ", scheduleBean=" + scheduleBean +
                '}';
    }
}
