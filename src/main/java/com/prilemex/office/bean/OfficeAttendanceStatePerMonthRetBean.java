/*
 * Extends AbstractBaseBean with a list of per-date clock states; getData returns the stored list
 * reference, or null before setData is called.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeAttendanceStatePerMonthRetBean extends AbstractBaseBean {

    private List<OfficeAttendanceMonthClockStateBean> data;

    public List<OfficeAttendanceMonthClockStateBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceMonthClockStateBean> data) {
        this.data = data;
    }
}
