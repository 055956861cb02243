/*
 * Extends AbstractBaseBean with an int count and a list of AssignmentMessageBean entries. The two
 * are set separately and nothing here ties count to the list's size, so either can change without
 * the other.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetAssignmentMsgListRetBean extends AbstractBaseBean {
    private int count;
    private List<AssignmentMessageBean>
            data;

    public int getCount() {return count;}
    public List<AssignmentMessageBean> getData() {return data;}
    public void setCount(int count) { this.count = count; }
    public void setData(List<AssignmentMessageBean> data) { this.data = data; }

    @Override
    public String toString() {
        return "GetAssignmentMsgListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
