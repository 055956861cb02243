/*
 * Response wrapper whose data is the list of clock records; data stays null until it is set.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeAttendanceClockRecordRetBean extends AbstractBaseBean {
    private List<OfficeAttendanceClockRecordBean> data;

    public List<OfficeAttendanceClockRecordBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceClockRecordBean> data) {
        this.data = data;
    }
}
