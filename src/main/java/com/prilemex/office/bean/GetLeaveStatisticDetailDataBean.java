/*
 * A flat holder of sixteen public String fields with no accessors, so callers read and write the
 * fields directly. The numbered leave_N_count and leave_N_time pairs exist for N from 1 to 5 and
 * for 7.
 */
package com.prilemex.office.bean;

public class GetLeaveStatisticDetailDataBean {
    public String department;
    public String leave_1_time;
    public String leave_7_count;
    public String leave_1_count;
    public String name;
    public String school_code;
    public String uid;
    public String leave_5_count;
    public String leave_2_count;
    public String leave_7_time;
    public String leave_3_count;
    public String leave_4_count;
    public String leave_5_time;
    public String leave_2_time;
    public String leave_3_time;
    public String leave_4_time;
}
