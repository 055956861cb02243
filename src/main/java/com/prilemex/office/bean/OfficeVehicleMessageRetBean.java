/*
 * Response envelope whose data field holds the list of OfficeVehicleMessageBean notifications,
 * null when absent.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeVehicleMessageRetBean extends AbstractBaseBean {

    private List<OfficeVehicleMessageBean> data;

    public List<OfficeVehicleMessageBean> getData() {
        return data;
    }

    public void setData(List<OfficeVehicleMessageBean> data) {
        this.data = data;
    }
}
