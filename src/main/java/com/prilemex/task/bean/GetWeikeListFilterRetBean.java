/*
 * Wraps a GetWeikeListFilterData and an int count as an AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class GetWeikeListFilterRetBean extends AbstractBaseBean {

    /**
     * A separate field that is not computed from the grades or subjects lists; it reads 0 when
     * unset.
     */
    private int count;
    private GetWeikeListFilterData data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GetWeikeListFilterData getData() {
        return data;
    }

    public void setData(GetWeikeListFilterData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetWeikeListFilterRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
