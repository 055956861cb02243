package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.UserInfoBean;
import java.util.List;

/**
 * Response of the server: RepairStaffListBean
 */
public class RepairStaffListBean extends AbstractBaseBean {
    private List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
