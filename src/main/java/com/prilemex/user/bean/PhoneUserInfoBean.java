package com.prilemex.user.bean;

import com.prilemex.user.activity.bean.UserInfoBean;

/**
 * Answer of sending a phone verify code (UserApi2.getVerifyCodeInfo): error_code and error_msg as
 * text, and the account the telephone number is bound to.
 */
public class PhoneUserInfoBean {

    private String error_code;
    private String error_msg;
    private UserInfoBean user;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
