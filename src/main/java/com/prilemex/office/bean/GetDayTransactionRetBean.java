/*
 * Holds a private OfficeScheduleBean list and an int count, both reached only through the getters
 * and setters.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetDayTransactionRetBean extends AbstractBaseBean {
    /**
     * count is stored apart from data, and nothing here ties it to data.size().
     */
    private int count;
    private List<OfficeScheduleBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OfficeScheduleBean> getData() {
        return data;
    }

    public void setData(List<OfficeScheduleBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDayTransactionRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
