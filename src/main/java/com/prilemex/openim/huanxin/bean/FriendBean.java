package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * Reply of the friend list request.
 */
public class FriendBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
