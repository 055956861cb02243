/*
 * Wraps a single OfficeVenueManageBean as the data of a response, next to whatever
 * AbstractBaseBean supplies.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeVenueManageRetBean extends AbstractBaseBean {

    public OfficeVenueManageBean data;

    public OfficeVenueManageBean getData() {
        return data;
    }

    public void setData(OfficeVenueManageBean data) {
        this.data = data;
    }
}
