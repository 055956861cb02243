package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: TeachGetStudentWealthUserGoodsListRetBean
 */
public class TeachGetStudentWealthUserGoodsListRetBean extends AbstractBaseBean {
    public List<TeachStudentWealthUserGoodsListBean> data;

    public List<TeachStudentWealthUserGoodsListBean> getData() {
        return data;
    }

    public void setData(List<TeachStudentWealthUserGoodsListBean> data) {
        this.data = data;
    }
}
