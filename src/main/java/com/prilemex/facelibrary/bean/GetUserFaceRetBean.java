/*
 * Defines a network response whose data is a list of per-user face records. The code and message
 * fields are inherited from AbstractBaseBean, and toString prints them.
 */
package com.prilemex.facelibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetUserFaceRetBean extends AbstractBaseBean {
    /**
     * Stays null until the response is filled in; an empty list and a null list are different
     * states.
     */
    public List<UserFaceBean> data;

    @Override
    public String toString() {
        return "GetUserFaceRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
