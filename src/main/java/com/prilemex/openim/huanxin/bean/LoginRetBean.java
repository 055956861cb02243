/*
 * Holds a login result made of a user record and a token string; toString prints both.
 */
package com.prilemex.openim.huanxin.bean;

public class LoginRetBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private UserInfoBean user;
    /**
     * Stays null until setToken runs or a payload supplies it.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }

    /**
     * Stores into user, the field that getUser returns.
     */
    public void setData(UserInfoBean user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginRetBean{" +
                "user=" + user +
                ", token='" + token + '\'' +
                '}';
    }
}
