/*
 * Wraps an AddCommentDataBean in a response whose code and message fields come from
 * AbstractBaseBean, and toString prints all three.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

public class AddCommentRetBean extends AbstractBaseBean {
    public AddCommentDataBean data;

    @Override
    public String toString() {
        return "AddCommentRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
