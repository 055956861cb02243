/*
 * Holds one item whose viewType is meant to be one of the four VIEW_TYPE constants, plus optional
 * card logs, a day stat bean and a status string; nothing here checks that viewType matches a
 * constant.
 */
package com.prilemex.office.bean;

import com.prilemex.office.entity.UserCardLogEntity;

import java.util.List;

public class OfficeAttendanceStSetUserDataItemBean {

    public static final int VIEW_TYPE_INFO = 1;
    public static final int VIEW_TYPE_LINE = 2;
    public static final int VIEW_TYPE_SPACE = 3;
    public static final int VIEW_TYPE_RECORD = 4;

    public List<UserCardLogEntity.UserCardLog> mList;
    public int viewType;
    public int showFlag;
    public OfficeAttendanceUserDayStatBean statBean;
    public String curStatus;


    /**
     * mList is left out of this output, so printing the item never shows its card log entries.
     */
    @Override
    public String toString() {
        return "OfficeAttendanceStSetUserDataItemBean{" +
                "viewType=" + viewType +
                ", showFlag=" + showFlag +
                ", statBean=" + statBean +
                ", curStatus='" + curStatus + '\'' +
                '}';
    }
}
