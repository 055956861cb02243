/*
 * Holds one name, field and value entry, all kept as strings, so numeric values must be parsed by
 * the caller; toString quotes each.
 */
package com.prilemex.office.bean;

public class OfficeSchoolAttendanceStatStatusData {
    public String name;
    public String field;
    public String value;

    @Override
    public String toString() {
        return "OfficeSchoolAttendanceStatStatusData{" +
                "name='" + name + '\'' +
                ", field='" + field + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
