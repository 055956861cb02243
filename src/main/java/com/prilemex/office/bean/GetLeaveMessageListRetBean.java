package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetLeaveMessageListRetBean extends AbstractBaseBean {
    /**
     * long here, unlike the int count in GetDayTransactionRetBean; nothing checks it against
     * data.size().
     */
    public long count;
    public List<GetLeaveMessageListBean> data;

    public long getCount() {
        return count;
    }

    public List<GetLeaveMessageListBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<GetLeaveMessageListBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints count, data and the inherited code and message.
        return "GetLeaveMessageListRetBean{" +
                "count=" + count +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
