/*
 * Wraps one OfficeCurriculumAttendanceBean in data on top of AbstractBaseBean; data is null until
 * it is assigned.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeCurriculumAttendanceRetBean extends AbstractBaseBean {
    private OfficeCurriculumAttendanceBean data;

    public OfficeCurriculumAttendanceBean getData() {
        return data;
    }

    public void setData(OfficeCurriculumAttendanceBean data) {
        this.data = data;
    }

}
