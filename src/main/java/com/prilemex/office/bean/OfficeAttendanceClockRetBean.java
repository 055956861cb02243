/*
 * Response wrapper carrying one clock-screen payload in data.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeAttendanceClockRetBean extends AbstractBaseBean {
    private OfficeAttendanceClockBean data;

    public OfficeAttendanceClockBean getData() {
        return data;
    }

    public void setData(OfficeAttendanceClockBean data) {
        this.data = data;
    }
}
