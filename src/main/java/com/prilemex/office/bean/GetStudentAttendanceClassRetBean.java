package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetStudentAttendanceClassRetBean
 */
public class GetStudentAttendanceClassRetBean extends AbstractBaseBean {
    public OfficeStudentAttendanceClassBean data;

    public OfficeStudentAttendanceClassBean getData() {
        return data;
    }

    public void setData(OfficeStudentAttendanceClassBean data) {
        this.data = data;
    }
}
