/*
 * Holds the leave allowance that getAllLeaveTimes in OfficeApiStore returns inside BaseResult2:
 * the cycle, total and per-request limits, used and remaining counts, hours and minutes, and the
 * leave type with its descriptions. It is a plain mutable holder. Each field has a getter and a
 * setter that read or write it directly, with no checks and no link between fields, and toString
 * prints every field for logging.
 */
package com.prilemex.office.bean;

/**
 * Several quantities appear twice, once as a String and once as a long, such as single_hours and
 * single_hour_num, or available_leave_times and available_leave_count. Setting one never changes
 * the other, so each reader must decide which form it relies on.
 */
public class AllLeaveTimesBean {
    /**
     * 获取所有请假可用配置接口 /office/LeaveAjax/getAllLeaveTimes
     */

    private String cycle;
    /**
     * The total and single limits in this group are Strings, so a reader must parse them before
     * doing arithmetic, and an unset one is null.
     */
    private String total_times;
    private String total_hours;
    private String total_mins;//总可用分钟数
    private String single_hours;
    private String single_mins;
    private String type_id;
    private String cycle_name;
    private String type_name;
    private String used_leave_times;//已用次数
    /**
     * Numeric fields are primitives, so an unset value reads as 0 and cannot be told apart from a
     * real 0. For example, a bean whose available_hour_num was never set returns 0 from
     * getAvailable_hour_num.
     */
    private long leave_count;
    private String available_leave_times;//可用次数
    private long available_leave_count;
    /**
     * leave_flag is an int code that no method here interprets, and it defaults to 0.
     */
    private int leave_flag;
    private long available_hour_num;//可用小时数
    private long available_min_num;//可用的分钟数
    private String single_leave_times;//单次请假次数
    private long single_hour_num;//单次可用小时
    private long single_min_num;//单次可用分钟
    /**
     * type_id and type_name sit beside leave_type_id and leave_type_name as separate fields, and
     * nothing copies one pair into the other.
     */
    private String leave_type_id;//假期ID
    private String leave_type_name;//假期名称
    private String leave_rule_desc;//请假规则说明
    private String leave_desc;//假期说明

    /**
     * Getters return the stored field as is, so a String getter may return null and a long getter
     * 0.
     */
    public long getAvailable_hour_num() {
        return available_hour_num;
    }

    public long getAvailable_leave_count() {
        return available_leave_count;
    }

    public String getAvailable_leave_times() {
        return available_leave_times;
    }

    public long getAvailable_min_num() {
        return available_min_num;
    }

    public String getCycle() {
        return cycle;
    }

    public String getCycle_name() {
        return cycle_name;
    }

    public long getLeave_count() {
        return leave_count;
    }

    public String getLeave_desc() {
        return leave_desc;
    }

    public int getLeave_flag() {
        return leave_flag;
    }

    public String getLeave_rule_desc() {
        return leave_rule_desc;
    }

    public String getLeave_type_id() {
        return leave_type_id;
    }

    public String getLeave_type_name() {
        return leave_type_name;
    }

    public long getSingle_hour_num() {
        return single_hour_num;
    }

    public String getSingle_hours() {
        return single_hours;
    }

    public String getSingle_leave_times() {
        return single_leave_times;
    }

    public long getSingle_min_num() {
        return single_min_num;
    }

    public String getSingle_mins() {
        return single_mins;
    }

    public String getTotal_hours() {
        return total_hours;
    }

    public String getTotal_mins() {
        return total_mins;
    }

    public String getTotal_times() {
        return total_times;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsed_leave_times() {
        return used_leave_times;
    }


    /**
     * Setters store the given value without range checks, so negative counts, hours or minutes are
     * kept as given.
     */
    public void setAvailable_hour_num(long available_hour_num) {
        this.available_hour_num = available_hour_num;
    }

    public void setAvailable_leave_count(long available_leave_count) {
        this.available_leave_count = available_leave_count;
    }

    public void setAvailable_leave_times(String available_leave_times) {
        this.available_leave_times = available_leave_times;
    }

    public void setAvailable_min_num(long available_min_num) {
        this.available_min_num = available_min_num;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setCycle_name(String cycle_name) {
        this.cycle_name = cycle_name;
    }

    public void setLeave_count(long leave_count) {
        this.leave_count = leave_count;
    }

    public void setLeave_desc(String leave_desc) {
        this.leave_desc = leave_desc;
    }

    public void setLeave_flag(int leave_flag) {
        this.leave_flag = leave_flag;
    }

    public void setLeave_rule_desc(String leave_rule_desc) {
        this.leave_rule_desc = leave_rule_desc;
    }

    public void setLeave_type_id(String leave_type_id) {
        this.leave_type_id = leave_type_id;
    }

    public void setLeave_type_name(String leave_type_name) {
        this.leave_type_name = leave_type_name;
    }

    public void setSingle_hour_num(long single_hour_num) {
        this.single_hour_num = single_hour_num;
    }

    public void setSingle_hours(String single_hours) {
        this.single_hours = single_hours;
    }

    public void setSingle_leave_times(String single_leave_times) {
        this.single_leave_times = single_leave_times;
    }

    public void setSingle_min_num(long single_min_num) {
        this.single_min_num = single_min_num;
    }

    public void setSingle_mins(String single_mins) {
        this.single_mins = single_mins;
    }

    public void setTotal_hours(String total_hours) {
        this.total_hours = total_hours;
    }

    public void setTotal_mins(String total_mins) {
        this.total_mins = total_mins;
    }

    public void setTotal_times(String total_times) {
        this.total_times = total_times;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsed_leave_times(String used_leave_times) {
        this.used_leave_times = used_leave_times;
    }

    /**
     * Builds a one-line dump of all 23 fields in declaration order. String fields are quoted and a
     * null one prints as 'null', so an unset cycle gives cycle='null'. Numeric fields print bare,
     * as in leave_count=0.
     */
    @Override
    public String toString() {
        return "AllLeaveTimesBean{" +
                "cycle='" + cycle + '\'' +
                ", total_times='" + total_times + '\'' +
                ", total_hours='" + total_hours + '\'' +
                ", total_mins='" + total_mins + '\'' +
                ", single_hours='" + single_hours + '\'' +
                ", single_mins='" + single_mins + '\'' +
                ", type_id='" + type_id + '\'' +
                ", cycle_name='" + cycle_name + '\'' +
                ", type_name='" + type_name + '\'' +
                ", used_leave_times='" + used_leave_times + '\'' +
                ", leave_count=" + leave_count +
                ", available_leave_times='" + available_leave_times + '\'' +
                ", available_leave_count=" + available_leave_count +
                ", leave_flag=" + leave_flag +
                ", available_hour_num=" + available_hour_num +
                ", available_min_num=" + available_min_num +
                ", single_leave_times='" + single_leave_times + '\'' +
                ", single_hour_num=" + single_hour_num +
                ", single_min_num=" + single_min_num +
                ", leave_type_id='" + leave_type_id + '\'' +
                ", leave_type_name='" + leave_type_name + '\'' +
                ", leave_rule_desc='" + leave_rule_desc + '\'' +
                ", leave_desc='" + leave_desc + '\'' +
                '}';
    }
}
