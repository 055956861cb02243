/*
 * Response wrapper for a group-detail request; toString prints data through
 * OfficeAttendanceGroupDetailBean.toString, or data=null when it is unset.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeAttendanceGroupDetailRetBean extends AbstractBaseBean {
    private OfficeAttendanceGroupDetailBean data;

    public OfficeAttendanceGroupDetailBean getData() {
        return data;
    }

    public void setData(OfficeAttendanceGroupDetailBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OfficeAttendanceGroupDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
