/*
 * Adds one ScheduleDetailBean payload to AbstractBaseBean, exposed by a plain getter and setter
 * and printed by toString, which shows 'null' while it is unset.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 获取日程返回体
 */

public class GetScheduleRetBean extends AbstractBaseBean {
    private ScheduleDetailBean data;

    public ScheduleDetailBean getData() {return data;}

    public void setData(ScheduleDetailBean data) { this.data = data; }

    @Override
    public String toString() {
        return "GetScheduleRetBean{" +
                "data=" + data +
                '}';
    }
}
