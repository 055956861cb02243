/*
 * Holds one person's data plus a list of status entries, each a numeric code with its name and a
 * color string.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeStuAttendanceInfoBean {

    public long uid;
    public String name;
    public String login;
    public long type;
    public long gender;
    public String logo;
    public List<Status> status;

    public static class Status {
        public int status;
        public String status_name;
        public String color;
    }
}
