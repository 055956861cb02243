/*
 * Holds one attendance group as public fields, with a list of attendance_rule strings and a nested
 * OfficeAttendanceGroupPlaceBean, and declares no getters, checks or toString.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceGroupListItemBean {

    public List<String> attendance_rule;

    public long id;
    public long user_nr;
    public String name;
    public long user_id;
    public int type;
    public long winter_end;
    public long winter_start;
    public long summer_end;
    public long summer_start;
    public long status;
    public long school_id;
    public long project_id;
    public long is_curriculum;
    public long is_bracelet;
    public long node_id;
    public long is_smart_device;
    public long is_outside;
    public long is_festival;

    /**
     * place stays null until assigned, so code that reads place.detail must check it first.
     */
    public OfficeAttendanceGroupPlaceBean place;

}
