package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * Reply of the group member request: the members.
 */
public class GroupMemberRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private List<UserInfoBean> users;

    public List<UserInfoBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoBean> users) {
        this.users = users;
    }
}
