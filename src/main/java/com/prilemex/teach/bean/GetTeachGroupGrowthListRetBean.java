/*
 * Holds a list of TeachGroupGrowthBean items behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetTeachGroupGrowthListRetBean extends AbstractBaseBean {

    /**
     * Null by default, and getData returns this list itself rather than a copy.
     */
    private List<TeachGroupGrowthBean> data;

    public List<TeachGroupGrowthBean> getData() {
        return data;
    }

    public void setData(List<TeachGroupGrowthBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetTeachGroupGrowthListRetBean{" +
                "data=" + data +
                '}';
    }
}
