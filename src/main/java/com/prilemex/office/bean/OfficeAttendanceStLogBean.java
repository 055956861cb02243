/*
 * Holds one log entry with status fields and a list of OfficeAttendanceStLogInfoBean details,
 * which use the same first five field names but have no type.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceStLogBean {

    public String name;
    public long status;
    public String status_name;
    public String status_bg_color;
    public String data;
    public int type;

    public List<OfficeAttendanceStLogInfoBean> info;

    /**
     * Info entries print through OfficeAttendanceStLogInfoBean.toString, so the output nests one
     * level deep; an unset info list prints as null.
     */
    @Override
    public String toString() {
        return "OfficeAttendanceStLogBean{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", status_name='" + status_name + '\'' +
                ", status_bg_color='" + status_bg_color + '\'' +
                ", data='" + data + '\'' +
                ", type=" + type +
                ", info=" + info +
                '}';
    }
}
