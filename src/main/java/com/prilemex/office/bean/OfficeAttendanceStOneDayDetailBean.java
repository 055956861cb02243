/*
 * Holds one user's profile fields for a day together with a list of OfficeAttendanceStLogBean
 * entries, each of which may carry its own info list.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceStOneDayDetailBean {

    public int type;
    public long uid;
    public long gender;
    public String logo_md;
    public String name;
    public String logo;
    public String class_name;

    public List<OfficeAttendanceStLogBean> user_log_data;

    @Override
    public String toString() {
        // The print order differs from the declaration order: uid comes first, and type is printed
        // after name rather than before uid.
        return "OfficeAttendanceStOneDayDetailBean{" +
                "uid=" + uid +
                ", gender=" + gender +
                ", logo_md='" + logo_md + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", logo='" + logo + '\'' +
                ", class_name='" + class_name + '\'' +
                ", user_log_data=" + user_log_data +
                '}';
    }
}
