/*
 * Holds a private list of LeaveTypeItemBean, reached through getData and setData, next to the
 * inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetLeaveTypeStatRetBean extends AbstractBaseBean {
    private List<LeaveTypeItemBean> data;

    public List<LeaveTypeItemBean> getData() {
        return data;
    }

    public void setData(List<LeaveTypeItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; code and message are left out.
        return "GetLeaveTypeStatRetBean{" +
                "data=" + data +
                '}';
    }
}
