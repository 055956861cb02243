/*
 * Wraps one OfficeCarApplyDefaultBean under data and extends no base class.
 */
package com.prilemex.office.bean;

public class OfficeCarApplyDefaultRetBean {

    private OfficeCarApplyDefaultBean data;

    public OfficeCarApplyDefaultBean getData() {
        return data;
    }

    public void setData(OfficeCarApplyDefaultBean data) {
        this.data = data;
    }
}
