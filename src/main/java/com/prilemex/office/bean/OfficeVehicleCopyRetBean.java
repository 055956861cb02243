package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: OfficeVehicleCopyRetBean
 */
public class OfficeVehicleCopyRetBean extends AbstractBaseBean {
    public int count;
    public List<UserInfoBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
