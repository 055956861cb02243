/*
 * Pairs a long count with a list of TeachEvaluateMessageBean items, and its toString adds the
 * inherited code and message after them.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 功能模块：获得老师评语列表
 */
public class GetEvaluateMessageListRetBean extends AbstractBaseBean {

    /**
     * Set independently of data, so it is not checked against the list length and stays 0 if never
     * set.
     */
    private long count;

    private List<TeachEvaluateMessageBean> data;

    public long getCount() {
        return count;
    }

    public List<TeachEvaluateMessageBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<TeachEvaluateMessageBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetEvaluateMessageListRetBean{" +
                "count=" + count +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
