/*
 * Holds a url string and a vcode string with plain accessors. Neither is checked, and both are
 * null until set.
 */
package com.prilemex.user.bean;

public class VerifyCodeBean {

    private String url;
    private String vcode;

    public String getUrl() {
        return url;
    }

    public String getVcode() {
        return vcode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
