/*
 * Response holding a user list plus a separate count; nothing ties count to data.size(), so the
 * two can differ.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * 获取关注用户列表数据返回
 */
public class FollowUserListRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = -4547866972107619753L;
    private int count;
    private List<UserInfoBean> data;

    /**
     * Static accessor for this class's serialVersionUID constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getCount() {
        return count;
    }

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }

}
