/*
 * Extends AbstractBaseBean and carries one OfficeAttendnceExceptionApplyResultBean under data,
 * which is null until setData is called.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeAttendnceExceptionApplyRetBean extends AbstractBaseBean {


    private OfficeAttendnceExceptionApplyResultBean data;

    public OfficeAttendnceExceptionApplyResultBean getData() {
        return data;
    }

    public void setData(OfficeAttendnceExceptionApplyResultBean data) {
        this.data = data;
    }
}
