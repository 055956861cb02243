/*
 * Response wrapper whose data is the list of application rows; data stays null until it is set, so
 * check it before iterating.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeAttendanceApplyRetBean extends AbstractBaseBean {
    private List<OfficeAttendanceApplyItemBean> data;

    public List<OfficeAttendanceApplyItemBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceApplyItemBean> data) {
        this.data = data;
    }
}
