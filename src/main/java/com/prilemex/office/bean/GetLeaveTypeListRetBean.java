/*
 * Wraps a list of GetLeaveTypeListBean in the public data field and a private long count, reached
 * through its getter and setter, next to the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetLeaveTypeListRetBean extends AbstractBaseBean
{
    private long  count;
    public List<GetLeaveTypeListBean> data;

    public long getCount() {
        return count;
    }

    public List<GetLeaveTypeListBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<GetLeaveTypeListBean> data) {
        this.data = data;
    }

}
