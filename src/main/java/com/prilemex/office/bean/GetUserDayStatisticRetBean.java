package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetUserDayStatisticRetBean
 */
public class GetUserDayStatisticRetBean extends AbstractBaseBean {
    public List<OfficeAttendanceUserDayStatBean> data;

    public List<OfficeAttendanceUserDayStatBean> getData() {
        return data;
    }

    public void setData(List<OfficeAttendanceUserDayStatBean> data) {
        this.data = data;
    }
}
