/*
 * Holds leave-type limits as seven private ints, each with a plain getter and setter; no method
 * converts, combines or checks them.
 */
package com.prilemex.office.bean;

/**
 * 请假详情请求参数
 */

public class EditLeaveDetailBean {

    private int type_id; // 假期类型
    private int total_times;
    private int cycle ;// 周期
    private int total_hours ;// 最多累计请假总时长（小时）
    /**
     * Kept apart from total_hours. Nothing here folds sixty or more minutes into hours, so a value
     * of 90 stays 90.
     */
    private int total_mins;// 最多累计请假总时长（分钟）
    private int single_hours;// 单次最大可请假时长（小时）
    /**
     * Uses the same split as the totals. single_hours and single_mins are stored apart and never
     * checked against total_hours or total_mins.
     */
    private int single_mins;// 单次最大可请假时长（分钟）

    public int getCycle() {
        return cycle;
    }

    public int getSingle_hours() {
        return single_hours;
    }

    public int getSingle_mins() {
        return single_mins;
    }

    public int getTotal_hours() {
        return total_hours;
    }

    public int getTotal_mins() {
        return total_mins;
    }

    public int getTotal_times() {
        return total_times;
    }

    public int getType_id() {
        return type_id;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setSingle_hours(int single_hours) {
        this.single_hours = single_hours;
    }

    public void setSingle_mins(int single_mins) {
        this.single_mins = single_mins;
    }

    public void setTotal_hours(int total_hours) {
        this.total_hours = total_hours;
    }

    public void setTotal_mins(int total_mins) {
        this.total_mins = total_mins;
    }

    public void setTotal_times(int total_times) {
        this.total_times = total_times;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
