/*
 * Holds an image url and a vcode string, and its toString prints only those two, not the inherited
 * code and message.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class BaseImageVerifyBean extends AbstractBaseBean {
    public String url;
    public String vcode;

    @Override
    public String toString() {
        return "BaseImageVerifyBean{" +
                "url='" + url + '\'' +
                ", vcode='" + vcode + '\'' +
                '}';
    }
}
