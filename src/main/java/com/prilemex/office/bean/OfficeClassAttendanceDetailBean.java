/*
 * Holds per-class attendance counts as public long fields, name included, so every value defaults
 * to 0.
 */
package com.prilemex.office.bean;

public class OfficeClassAttendanceDetailBean {
    public long id;
    public long name;
    public long normal_user_nr;
    public long late_user_nr;
    public long absence_user_nr;
    public long leave_user_nr;
    public long leave_early_nr;
    public long leave_school_nr;


}
