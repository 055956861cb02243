/*
 * Login response holder: user data in three UserInfoBean slots (user, now_child_user, data), a
 * token and an access_token, plus error text, code and message, on top of AbstractBaseBean. It
 * only stores values; it does not decide which slot a response fills.
 */
package com.prilemex.user.activity.bean;

import com.base.library.net.AbstractBaseBean;

public class LoginRetBean extends AbstractBaseBean {

    /**
     * Has a getter but, unlike the other fields, no setter in this class.
     */
    private UserInfoBean user;
    private String token;
    private String errorText;
    private static final long serialVersionUID = 1L;

    private String access_token;
    private UserInfoBean now_child_user;
    private UserInfoBean data;

    public String getAccess_token() {
        return access_token;
    }

    public UserInfoBean getData() {
        return data;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    private String error_code;
    private String error_msg;

    public UserInfoBean getNow_child_user() {
        return now_child_user;
    }

    public String getToken() {

        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setNow_child_user(UserInfoBean now_child_user) {
        this.now_child_user = now_child_user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Leaves out data, error_code and error_msg; errorText is the only error field printed.
        return "LoginRetBean{" +
                "user=" + user +
                ", token='" + token + '\'' +
                ", errorText='" + errorText + '\'' +
                ", access_token='" + access_token + '\'' +
                ", now_child_user=" + now_child_user +
                '}';
    }
}
