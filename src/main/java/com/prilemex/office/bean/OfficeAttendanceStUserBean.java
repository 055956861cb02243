/*
 * Holds one user's id, name and logo with a list of the same status entries used by
 * OfficeAttendanceStSubmitResultBean; toString prints every field.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceStUserBean {

    public long user_id;
    public String name;
    public String logo;
    public List<OfficeAttendanceStSubmitResultStatusBean> status_list;

    @Override
    public String toString() {
        return "OfficeAttendanceStUserBean{" +
                "user_id=" + user_id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", status_list=" + status_list +
                '}';
    }
}
