/*
 * Pairs a long count with a list of TeachGrowthRecordBean items, each behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetUserTeachGrowthRecordListRetBean extends AbstractBaseBean {

    /**
     * Stored apart from data and not compared with its size, and it defaults to 0.
     */
    private long count;
    private List<TeachGrowthRecordBean> data;

    public long getCount() {
        return count;
    }

    public List<TeachGrowthRecordBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<TeachGrowthRecordBean> data) {
        this.data = data;
    }

    /**
     * Omits the inherited code and message; with count 4 and data null it prints
     * GetUserTeachGrowthRecordListRetBean{count=4, data=null}.
     */
    @Override
    public String toString() {
        return "GetUserTeachGrowthRecordListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
