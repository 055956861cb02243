/*
 * Holds one submit result with ids, a flag, a time string and a list of
 * OfficeAttendanceStSubmitResultStatusBean entries; toString prints flag first and status_list
 * last, each entry through its own toString.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceStSubmitResultBean {

    public long id;
    public long subject_id;
    public long flag;
    public String time_priod;
    public List<OfficeAttendanceStSubmitResultStatusBean> status_list;

    @Override
    public String toString() {
        return "OfficeAttendanceStSubmitResultBean{" +
                "flag=" + flag +
                ", id=" + id +
                ", time_priod='" + time_priod + '\'' +
                ", subject_id=" + subject_id +
                ", status_list=" + status_list +
                '}';
    }
}
