/*
 * Holds one exception application result with a date, a week and a list of nested Detail entries
 * in which every field, status included, is a String.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendnceExceptionApplyResultBean {

    public long id;
    public String workforce_name;
    public String date;
    public String week;
    public List<Detail> details;

    public static class Detail {
        public String clock_time;
        public String status;
        public String explanation;
        public String address;
        public String attendance_time;
        public String device;
    }
}
