/*
 * Extends AbstractBaseBean and adds one OfficeAttendanceIndividualDetail under data, which stays
 * null until setData is called.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeAttendanceIndividualDetailRetBean extends AbstractBaseBean {


    private OfficeAttendanceIndividualDetail data;

    public OfficeAttendanceIndividualDetail getData() {
        return data;
    }

    public void setData(OfficeAttendanceIndividualDetail data) {
        this.data = data;
    }

}
