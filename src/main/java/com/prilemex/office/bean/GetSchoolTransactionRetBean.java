package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetSchoolTransactionRetBean
 */
public class GetSchoolTransactionRetBean extends AbstractBaseBean {
    private List<OfficeScheduleBean> data;

    public List<OfficeScheduleBean> getData() {
        return data;
    }

    public void setData(List<OfficeScheduleBean> data) {
        this.data = data;
    }
}
