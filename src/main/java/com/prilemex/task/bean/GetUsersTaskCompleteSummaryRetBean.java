/*
 * Carries a list of UserTaskCompleteSummaryBean entries and an int count on top of
 * AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetUsersTaskCompleteSummaryRetBean extends AbstractBaseBean {

    /**
     * count is stored apart from data and is not derived from it, so a count of 30 with 10 listed
     * entries is possible; paging code should not assume data.size() equals count.
     */
    private int count;
    private List<UserTaskCompleteSummaryBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserTaskCompleteSummaryBean> getData() {
        return data;
    }

    public void setData(List<UserTaskCompleteSummaryBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetUsersTaskCompleteSummaryRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }

}
