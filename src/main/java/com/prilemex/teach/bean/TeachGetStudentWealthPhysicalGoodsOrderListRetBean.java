package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: TeachGetStudentWealthPhysicalGoodsOrderListRetBean
 */
public class TeachGetStudentWealthPhysicalGoodsOrderListRetBean extends AbstractBaseBean {
    public List<TeachStudentWealthPhysicalGoodsOrderListBean> data;

    public List<TeachStudentWealthPhysicalGoodsOrderListBean> getData() {
        return data;
    }

    public void setData(List<TeachStudentWealthPhysicalGoodsOrderListBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TeachGetStudentWealthPhysicalGoodsOrderListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
