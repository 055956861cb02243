/*
 * Holds a token_status int and an expire_time String behind plain getters and setters, with no
 * checks on either value.
 */
package com.base.library.bean;

/**
 * 验证token
 */

public class TokenValidBean {

    /**
     * expire_time : 0
     * token_status : -1
     */

    private String expire_time;
    /**
     * An int field reads 0 until a setter runs, while the sample above shows -1.
     */
    private int token_status;

    public String getExpire_time() {
        return expire_time;
    }

    public int getToken_status() {
        return token_status;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setToken_status(int token_status) {
        this.token_status = token_status;
    }
}
