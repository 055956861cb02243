/*
 * Pairs one format_date string with a list of OfficeAttendanceClassStDetailBean entries; toString
 * prints both, and each list element contributes its own toString text.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeClassUserAttendanceDetailBean {
    public String format_date;
    public List<OfficeAttendanceClassStDetailBean> data;

    @Override
    public String toString() {
        return "OfficeClassUserAttendanceDetailBean{" +
                "format_date='" + format_date + '\'' +
                ", data=" + data +
                '}';
    }
}
