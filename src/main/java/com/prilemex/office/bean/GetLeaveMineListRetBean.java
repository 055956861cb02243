/*
 * Wraps a list of GetLeaveMineListBean and a long count, next to the inherited code and message,
 * with public fields and plain accessors.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetLeaveMineListRetBean extends AbstractBaseBean {
    /**
     * A count that is never assigned reads as 0.
     */
    public long count;
    public List<GetLeaveMineListBean> data;

    public long getCount() {
        return count;
    }

    public List<GetLeaveMineListBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<GetLeaveMineListBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data, code and message only; count is not included.
        return "GetLeaveMineListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
