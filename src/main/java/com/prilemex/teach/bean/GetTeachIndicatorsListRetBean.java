/*
 * Holds a flat list of TeachIndicatorsBean items, the same element type that
 * GetPrizeInfoByClassDataBean splits into good and bad lists.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetTeachIndicatorsListRetBean extends AbstractBaseBean {

    private List<TeachIndicatorsBean> data;

    public List<TeachIndicatorsBean> getData() {
        return data;
    }

    public void setData(List<TeachIndicatorsBean> data) {
        this.data = data;
    }

    /**
     * Leaves out the inherited code and message.
     */
    @Override
    public String toString() {
        return "GetTeachIndicatorsListRetBean{" +
                "data=" + data +
                '}';
    }
}
