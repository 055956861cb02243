package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetSharedUsersRetBean
 */
public class GetSharedUsersRetBean extends AbstractBaseBean {
    private List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
