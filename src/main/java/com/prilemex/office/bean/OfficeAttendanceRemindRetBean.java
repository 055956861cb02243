/*
 * Wraps a list of OfficeAttendanceRemindBean entries under data and, unlike the AbstractBaseBean
 * wrappers, extends no base class.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceRemindRetBean {

    private List<OfficeAttendanceRemindBean> data;

    public List<OfficeAttendanceRemindBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceRemindBean> data) {
        this.data = data;
    }
}
