/*
 * Wraps one optional activity record; toString prints it through its own toString, or null when
 * unset.
 */
package com.prilemex.office.bean;

public class OfficeScheduleDetailBean {
    public OfficeScheduleDetailActivityBean activity;

    @Override
    public String toString() {
        return "OfficeScheduleDetailBean{" +
                "activity=" + activity +
                '}';
    }
}
