/*
 * Wraps a response that holds a list of LeaveMessageDetailBean records plus a count. The code and
 * message fields that toString prints come from AbstractBaseBean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class LeaveMessageDetailRetBean extends AbstractBaseBean {
    /**
     * count is stored apart from data and is never checked against data.size().
     */
    public long count;
    public List<LeaveMessageDetailBean> data;

    public long getCount() {
        return count;
    }

    public List<LeaveMessageDetailBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<LeaveMessageDetailBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LeaveMessageDetailRetBean{" +
                "count=" + count +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
