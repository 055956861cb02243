/*
 * Holds a private list of OfficeUserActivityScoreBean on top of AbstractBaseBean, exposed through
 * a getter and setter.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetAllActivityScoreListRetBean extends AbstractBaseBean {


    private List<OfficeUserActivityScoreBean> data;

    public List<OfficeUserActivityScoreBean> getData() {
        return data;
    }

    public void setData(List<OfficeUserActivityScoreBean> data) {
        this.data = data;
    }

    /**
     * Prints only data, unlike sibling beans that also print the inherited code and message.
     */
    @Override
    public String toString() {
        return "GetAllActivityScoreListRetBean{" +
                "data=" + data +
                '}';
    }
}
