/*
 * Holds the user_auth flag and an error_msg and error_code pair, with plain accessors. Field names
 * match the keys in the sample below.
 */
package com.prilemex.qa.bean;

public class AdvisoryUserInfoBean {

    /**
     * user_auth : 0
     * error_msg :
     * error_code :
     */

    private int user_auth;
    private String error_msg;
    private String error_code;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * user_auth is a primitive int, so it reads 0 until a value is set, which is the same as the
     * sample value.
     */
    public int getUser_auth() {
        return user_auth;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setUser_auth(int user_auth) {
        this.user_auth = user_auth;
    }

    @Override
    public String toString() {
        return "ConustUserInfoBean{" +
                "user_auth=" + user_auth +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                '}';
    }
}
