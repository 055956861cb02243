/*
 * Holds a private list of TeachIndicatorsParentBean items behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetParentTeachIndicatorsRetBean extends AbstractBaseBean {

    /**
     * Null until assigned, and getData returns this reference itself, so callers edit the stored
     * list in place.
     */
    private List<TeachIndicatorsParentBean> data;

    public List<TeachIndicatorsParentBean> getData() {
        return data;
    }

    public void setData(List<TeachIndicatorsParentBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetParentTeachIndicatorsRetBean{" +
                "data=" + data +
                '}';
    }
}
