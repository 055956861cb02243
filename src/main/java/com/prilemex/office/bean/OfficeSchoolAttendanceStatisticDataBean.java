/*
 * Groups a total and its label with a list of name/field/value entries; total_nr is a String and
 * nr_data may be null, so callers parse and null-check both.
 */
package com.prilemex.office.bean;

import java.util.List;

/**
 * 考勤统计bean
 */
public class OfficeSchoolAttendanceStatisticDataBean {
    public String total_nr;
    public String num_name;
    public List<OfficeSchoolAttendanceStatStatusData> nr_data;

    @Override
    public String toString() {
        return "OfficeSchoolAttendanceStatisticDataBean{" +
                "total_nr='" + total_nr + '\'' +
                ", num_name='" + num_name + '\'' +
                ", nr_data=" + nr_data +
                '}';
    }
}
