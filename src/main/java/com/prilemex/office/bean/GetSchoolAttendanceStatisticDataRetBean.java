package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetSchoolAttendanceStatisticDataRetBean
 */
public class GetSchoolAttendanceStatisticDataRetBean extends AbstractBaseBean {
    public OfficeSchoolAttendanceStatisticDataBean data;

    public OfficeSchoolAttendanceStatisticDataBean getData() {
        return data;
    }

    public void setData(OfficeSchoolAttendanceStatisticDataBean data) {
        this.data = data;
    }
}
