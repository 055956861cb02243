/*
 * Holds attendance figures for one class: a headcount for each category plus the per-user entries
 * in user_list.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceClassBean {
    public long id;
    public String name;
    /**
     * 应到
     */
    public long normal_user_nr;
    /**
     * 迟到
     */
    public long late_user_nr;
    /**
     * 早退
     */
    public long leave_early_nr;
    /**
     * 请假
     */
    public long leave_user_nr;
    /**
     * 旷课
     */
    public long absence_user_nr;

    /**
     * The counts are stored apart from user_list and are not computed from it, so they can differ
     * from user_list.size().
     */
    public List<OfficeAttendanceStUserBean> user_list;

    @Override
    public String toString() {
        return "OfficeAttendanceClassBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", normal_user_nr=" + normal_user_nr +
                ", late_user_nr=" + late_user_nr +
                ", leave_early_nr=" + leave_early_nr +
                ", leave_user_nr=" + leave_user_nr +
                ", absence_user_nr=" + absence_user_nr +
                ", user_list=" + user_list +
                '}';
    }
}
