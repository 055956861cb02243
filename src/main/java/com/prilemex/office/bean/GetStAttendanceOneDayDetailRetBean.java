package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetStAttendanceOneDayDetailRetBean
 */
public class GetStAttendanceOneDayDetailRetBean extends AbstractBaseBean {
    public OfficeAttendanceStOneDayDetailBean data;

    public OfficeAttendanceStOneDayDetailBean getData() {
        return data;
    }

    public void setData(OfficeAttendanceStOneDayDetailBean data) {
        this.data = data;
    }
}
