/*
 * Wraps one OfficeAttendanceOnceLogBean under data and extends no base class, unlike the
 * AbstractBaseBean wrappers.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceOnceLogRetBean {

    private OfficeAttendanceOnceLogBean data;

    public OfficeAttendanceOnceLogBean getData() {
        return data;
    }

    public void setData(OfficeAttendanceOnceLogBean data) {
        this.data = data;
    }
}
