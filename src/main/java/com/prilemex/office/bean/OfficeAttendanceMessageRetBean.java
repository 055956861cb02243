/*
 * Extends AbstractBaseBean with a list of attendance messages; getData hands back the stored list
 * reference, so changes to it affect this bean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeAttendanceMessageRetBean extends AbstractBaseBean {


    private List<OfficeAttendanceMessageBean> data;

    public List<OfficeAttendanceMessageBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceMessageBean> data) {
        this.data = data;
    }
}
