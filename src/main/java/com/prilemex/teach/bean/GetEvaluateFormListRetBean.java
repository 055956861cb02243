/*
 * Holds a list of TeachEvaluateFormMetaBean items behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetEvaluateFormListRetBean extends AbstractBaseBean {

    /**
     * Null by default, and getData hands back this same list, so changes made through it alter
     * this object.
     */
    private List<TeachEvaluateFormMetaBean> data;

    public List<TeachEvaluateFormMetaBean> getData() {
        return data;
    }

    public void setData(List<TeachEvaluateFormMetaBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetEvaluateFormListRetBean{" +
                "data=" + data +
                '}';
    }
}
