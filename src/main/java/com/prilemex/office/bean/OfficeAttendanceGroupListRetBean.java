/*
 * Wraps a list of attendance-group items and three summary totals behind private fields with
 * getter and setter pairs, and extends AbstractBaseBean; getData returns the stored list reference
 * itself, so a caller that edits it edits this bean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeAttendanceGroupListRetBean extends AbstractBaseBean {


    private List<OfficeAttendanceGroupListItemBean> data;
    /**
     * The teacher and attendance totals are Strings while all_student_nr is a long, so an unset
     * student total reads as 0 but the other two read as null.
     */
    private String all_teacher_nr;
    private long all_student_nr;
    private String attendance_nr;

    public long getAll_student_nr() {
        return all_student_nr;
    }

    public String getAll_teacher_nr() {
        return all_teacher_nr;
    }

    public String getAttendance_nr() {
        return attendance_nr;
    }

    public List<OfficeAttendanceGroupListItemBean> getData() {
        return data;
    }

    public void setAll_student_nr(long all_student_nr) {
        this.all_student_nr = all_student_nr;
    }

    public void setAll_teacher_nr(String all_teacher_nr) {
        this.all_teacher_nr = all_teacher_nr;
    }

    public void setAttendance_nr(String attendance_nr) {
        this.attendance_nr = attendance_nr;
    }

    public void setData(List<OfficeAttendanceGroupListItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Quotes the two String totals but not all_student_nr; the data items print through their
        // own toString, and OfficeAttendanceGroupListItemBean declares none, so each item shows as
        // default object text.
        return "OfficeAttendanceGroupListRetBean{" +
                "data=" + data +
                ", all_teacher_nr='" + all_teacher_nr + '\'' +
                ", all_student_nr=" + all_student_nr +
                ", attendance_nr='" + attendance_nr + '\'' +
                '}';
    }
}
