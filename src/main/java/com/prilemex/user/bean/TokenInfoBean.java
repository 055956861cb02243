/*
 * Carries four strings: token, access_token, and an error message and code. Nothing requires
 * either the tokens or the error fields to be set, so callers must check for null. error_code is
 * text and is compared as a string.
 */
package com.prilemex.user.bean;

public class TokenInfoBean {

    private String token;
    private String access_token;
    private String error_msg;
    private String error_code;

    public String getToken() {
        return token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
}
