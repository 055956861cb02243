/*
 * Extends AbstractBaseBean with a list of OfficeCarInfoBean entries under data; getData returns
 * the stored list itself.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeCarListRetBean extends AbstractBaseBean {

    private List<OfficeCarInfoBean> data;

    public List<OfficeCarInfoBean> getData() {
        return data;
    }

    public void setData(List<OfficeCarInfoBean> data) {
        this.data = data;
    }
}
