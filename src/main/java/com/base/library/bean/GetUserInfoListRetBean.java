package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetUserInfoListRetBean
 */
public class GetUserInfoListRetBean extends AbstractBaseBean {
    public List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
