package com.prilemex.openim.huanxin.bean;

/**
 * Reply of the user info request: the user.
 */
public class UserInfoRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private UserInfoBean user;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
