/*
 * Wraps one OfficeVenueOrderItemDetaiBean as a response's data, next to whatever AbstractBaseBean
 * supplies.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeVenueOrderItemDetaiRetBean extends AbstractBaseBean {

    public OfficeVenueOrderItemDetaiBean data;

    public OfficeVenueOrderItemDetaiBean getData() {
        return data;
    }

    public void setData(OfficeVenueOrderItemDetaiBean data) {
        this.data = data;
    }
}
