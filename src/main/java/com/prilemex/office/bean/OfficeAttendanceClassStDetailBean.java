/*
 * Holds clock-in and clock-out times, an is_intime flag and the attendance figures for each class.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficeAttendanceClassStDetailBean {
    public String clock_in;
    public String clock_out;
    public long is_intime;
    @SerializedName("class")
    public List<OfficeAttendanceClassBean> classes;

    @Override
    public String toString() {
        return "OfficeAttendanceClassStDetailBean{" +
                "clock_in='" + clock_in + '\'' +
                ", clock_out='" + clock_out + '\'' +
                ", is_intime=" + is_intime +
                ", classes=" + classes +
                '}';
    }
}
