/*
 * Wraps a list of OfficeGroupPrincipalBean in data on top of AbstractBaseBean; getData returns
 * null until data is assigned.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeGroupPrincipalRetBean extends AbstractBaseBean {
    private List<OfficeGroupPrincipalBean> data;

    public List<OfficeGroupPrincipalBean> getData() {
        return data;
    }

    public void setData(List<OfficeGroupPrincipalBean> data) {
        this.data = data;
    }
}
