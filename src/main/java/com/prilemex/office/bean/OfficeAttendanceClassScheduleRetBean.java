/*
 * Response wrapper whose data is the list of shift entries; data stays null until it is set.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeAttendanceClassScheduleRetBean extends AbstractBaseBean {
    private List<OfficeAttendanceClassScheduleBean> data;

    public List<OfficeAttendanceClassScheduleBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceClassScheduleBean> data) {
        this.data = data;
    }
}
