/*
 * Holds a private list of MonthTransactionBean, reached through getData and setData, next to the
 * inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMonthTransactionRetBean extends AbstractBaseBean {
    private List<MonthTransactionBean> data;

    public List<MonthTransactionBean> getData() {
        return data;
    }

    public void setData(List<MonthTransactionBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; code and message are not included.
        return "GetMonthTransactionRetBean{" +
                "data=" + data +
                '}';
    }
}
