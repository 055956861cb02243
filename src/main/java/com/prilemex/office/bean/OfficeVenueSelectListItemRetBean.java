/*
 * Wraps a list of OfficeVenueSelectItemBean in data, added to whatever AbstractBaseBean holds;
 * data stays null until assigned.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeVenueSelectListItemRetBean extends AbstractBaseBean {

    public List<OfficeVenueSelectItemBean> data;

    public List<OfficeVenueSelectItemBean> getData() {
        return data;
    }

    public void setData(List<OfficeVenueSelectItemBean> data) {
        this.data = data;
    }
}
