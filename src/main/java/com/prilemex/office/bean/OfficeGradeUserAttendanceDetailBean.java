/*
 * Groups a list of OfficeGradeAttendanceDetailBean under one group_id and format_date; each item
 * carries its own group_id, which nothing here compares with this one.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeGradeUserAttendanceDetailBean {
    public long group_id;
    public String format_date;
    public List<OfficeGradeAttendanceDetailBean> data;

    @Override
    public String toString() {
        return "OfficeGradeUserAttendanceDetailBean{" +
                "group_id=" + group_id +
                ", format_date='" + format_date + '\'' +
                ", data=" + data +
                '}';
    }
}
