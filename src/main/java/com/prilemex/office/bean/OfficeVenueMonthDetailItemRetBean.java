/*
 * Holds a response's list of OfficeVenueMonthDetailItemBean in a field named data, reached through
 * getListData and setListData.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeVenueMonthDetailItemRetBean extends AbstractBaseBean {

    public List<OfficeVenueMonthDetailItemBean> data;

    public List<OfficeVenueMonthDetailItemBean> getListData() {
        return data;
    }

    public void setListData(List<OfficeVenueMonthDetailItemBean> data) {
        this.data = data;
    }
}
