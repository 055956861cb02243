/*
 * Wraps a GetUserStatisticTaskDataBean as the data of an AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class GetUserStatisticTaskRetBean extends AbstractBaseBean {

    private GetUserStatisticTaskDataBean data;

    public GetUserStatisticTaskDataBean getData() {
        return data;
    }

    public void setData(GetUserStatisticTaskDataBean data) {
        this.data = data;
    }

    /**
     * Because the payload uses the same label, a full print reads
     * GetUserStatisticTaskRetBean{data=GetUserStatisticTaskRetBean{user=...}}.
     */
    @Override
    public String toString() {
        return "GetUserStatisticTaskRetBean{" +
                "data=" + data +
                '}';
    }
}
