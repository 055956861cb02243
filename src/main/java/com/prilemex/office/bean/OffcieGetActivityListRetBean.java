/*
 * Wraps a response whose payload is a list of OfficeActivityMetaBean records, on top of the fields
 * AbstractBaseBean supplies. The list is stored and returned by reference.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 活动列表返回bean
 */

public class OffcieGetActivityListRetBean extends AbstractBaseBean {
    private List<OfficeActivityMetaBean> data;

    public List<OfficeActivityMetaBean> getData() {
        return data;
    }

    public void setData(List<OfficeActivityMetaBean> data) {
        this.data = data;
    }

    /**
     * Prints only data. Any state inherited from AbstractBaseBean is left out of this output.
     */
    @Override
    public String toString() {
        return "OffcieGetActivityListRetBean{" +
                "data=" + data +
                '}';
    }
}
