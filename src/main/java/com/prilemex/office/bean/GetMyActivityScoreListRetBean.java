package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetMyActivityScoreListRetBean
 */
public class GetMyActivityScoreListRetBean extends AbstractBaseBean {
    private long total_score;
    private long count;
    private List<OfficeActivityScoreListBean> data;

    public long getTotal_score() {
        return total_score;
    }

    public void setTotal_score(long total_score) {
        this.total_score = total_score;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<OfficeActivityScoreListBean> getData() {
        return data;
    }

    public void setData(List<OfficeActivityScoreListBean> data) {
        this.data = data;
    }
}
