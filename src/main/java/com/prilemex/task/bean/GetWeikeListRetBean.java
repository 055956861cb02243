/*
 * Carries a list of WeikeListItemBean entries and an int count on top of AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetWeikeListRetBean extends AbstractBaseBean {

    /**
     * Nothing ties count to data.size(); a null data with a count of 5 can be represented, so data
     * needs a null check before its size is used.
     */
    private int count;
    private List<WeikeListItemBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WeikeListItemBean> getData() {
        return data;
    }

    public void setData(List<WeikeListItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetWeikeListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
