/*
 * Adds an int count and a list of RepairMessageBean items to AbstractBaseBean. Both are plain
 * fields set independently, so the list may be null or its size may differ from count.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 报修消息响应体
 */
public class GetRepairMsgListRetBean extends AbstractBaseBean{
    private int count;
    private List<RepairMessageBean>
            data;
    public int getCount() {return count;}
    public List<RepairMessageBean> getData() {return data;}
    public void setCount(int count) { this.count = count; }
    public void setData(List<RepairMessageBean> data) { this.data = data; }

    @Override
    public String toString() {
        return "GetRepairMsgListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
