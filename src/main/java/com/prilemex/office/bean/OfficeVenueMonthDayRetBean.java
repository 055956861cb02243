/*
 * Holds a response's list of OfficeVenueMonthDayBean in a field named data, reached through
 * getListData and setListData, not getData.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeVenueMonthDayRetBean extends AbstractBaseBean {

    public List<OfficeVenueMonthDayBean> data;

    public List<OfficeVenueMonthDayBean> getListData() {
        return data;
    }

    public void setListData(List<OfficeVenueMonthDayBean> data) {
        this.data = data;
    }
}
