/*
 * Pairs a long count with a list of EvaluateGardenMetaBean items, each behind its own getter and
 * setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetEvaluateGardenListRetBean extends AbstractBaseBean {

    /**
     * Stored apart from data and never derived from it, so it can differ from data.size(), and it
     * defaults to 0.
     */
    private long count;

    private List<EvaluateGardenMetaBean> data;

    public long getCount() {
        return count;
    }

    public List<EvaluateGardenMetaBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<EvaluateGardenMetaBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetEvaluateGardenListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
