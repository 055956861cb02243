/*
 * Adds an int count and a list of ScheduleMessageBean items to AbstractBaseBean. The accessors
 * only read or assign, nothing keeps count and the list's size in step, and toString prints both.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 日程消息列表返回体
 */

public class GetScheduleMsgListRetBean extends AbstractBaseBean{
    private int count;
    private List<ScheduleMessageBean>
            data;
    public int getCount() {return count;}
    public List<ScheduleMessageBean> getData() {return data;}

    public void setCount(int count) { this.count = count; }
    public void setData(List<ScheduleMessageBean> data) { this.data = data; }

    @Override
    public String toString() {
        return "GetScheduleMsgListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
