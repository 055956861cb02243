/*
 * Extends AbstractBaseBean and carries one OfficeAttendanceOutWorkBean under data, which is null
 * until setData is called.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeAttendanceOutWorkRetBean extends AbstractBaseBean {


    private OfficeAttendanceOutWorkBean data;

    public OfficeAttendanceOutWorkBean getData() {
        return data;
    }

    public void setData(OfficeAttendanceOutWorkBean data) {
        this.data = data;
    }
}
