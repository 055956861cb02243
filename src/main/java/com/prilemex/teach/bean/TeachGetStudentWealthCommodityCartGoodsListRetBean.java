package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: TeachGetStudentWealthCommodityCartGoodsListRetBean
 */
public class TeachGetStudentWealthCommodityCartGoodsListRetBean extends AbstractBaseBean {
    public long count;
    public List<TeachStudentWealthCommodityCartGoodsListBean> data;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<TeachStudentWealthCommodityCartGoodsListBean> getData() {
        return data;
    }

    public void setData(List<TeachStudentWealthCommodityCartGoodsListBean> data) {
        this.data = data;
    }
}
