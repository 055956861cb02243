/*
 * Wraps a list of OfficeVenueMessageBean as a response's data; the field stays null until set,
 * since nothing initializes it.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeVenueMessageRetBean extends AbstractBaseBean {

    public List<OfficeVenueMessageBean> data;

    public List<OfficeVenueMessageBean> getData() {
        return data;
    }

    public void setData(List<OfficeVenueMessageBean> data) {
        this.data = data;
    }
}
