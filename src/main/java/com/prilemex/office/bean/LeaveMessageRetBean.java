/*
 * Wraps a response carrying a list of LeaveMessageBean entries and a separate count. The code and
 * message fields that toString prints come from AbstractBaseBean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class LeaveMessageRetBean extends AbstractBaseBean {
    public long count;
    public List<LeaveMessageBean> data;

    public long getCount() {
        return count;
    }

    public List<LeaveMessageBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<LeaveMessageBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through the list's own toString, so the output shows each entry in its text
        // form.
        return "LeaveMessageRetBean{" +
                "count=" + count +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
