/*
 * Adds no fields to AbstractBaseBean and only prints the inherited code and message under its own
 * class name.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class IllegalArgumentBean extends AbstractBaseBean {
    /**
     * code : -1000
     * message : 不合法的参数（错误码:13190001）
     */

    @Override
    public String toString() {
        return "IllegalArgumentBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
