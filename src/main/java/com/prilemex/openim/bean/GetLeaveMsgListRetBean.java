/*
 * Extends AbstractBaseBean with an int count and a list of LeaveMessageBean items from the office
 * bean package. Count and list are set separately, so nothing here keeps count equal to the list's
 * size.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;
import com.prilemex.office.bean.LeaveMessageBean;

import java.util.List;

public class GetLeaveMsgListRetBean extends AbstractBaseBean {
    private int count;
    private List<LeaveMessageBean>
            data;

    public int getCount() {return count;}
    public List<LeaveMessageBean> getData() {return data;}
    public void setCount(int count) { this.count = count; }
    public void setData(List<LeaveMessageBean> data) { this.data = data; }

    @Override
    public String toString() {
        return "GetLeaveMsgListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
