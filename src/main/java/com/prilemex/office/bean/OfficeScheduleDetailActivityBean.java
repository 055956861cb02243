/*
 * Carries the activity fields nested inside a schedule's detail object as public mutable fields
 * with no accessors; toString prints them on one line, quoting activity_score but not activity_id.
 */
package com.prilemex.office.bean;

public class OfficeScheduleDetailActivityBean {
    public String activity_score;
    public long activity_flag;
    public long activity_is_register;
    public String activity_id;
    @Override
    public String toString() {
        return "OfficeScheduleDetailActivityBean{" +
                "activity_score='" + activity_score + '\'' +
                ", activity_flag=" + activity_flag +
                ", activity_id=" + activity_id +
                ", activity_is_register=" + activity_is_register +
                '}';
    }
}
