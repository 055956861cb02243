/*
 * Adds a list of UserTelephoneBean items to AbstractBaseBean; the list starts null, the accessors
 * only read or assign it, and toString prints it.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetUserTelephoneRetBean extends AbstractBaseBean{
    private List<UserTelephoneBean> data;
    public List<UserTelephoneBean> getData() {
        return data;
    }
    public void setData(List<UserTelephoneBean> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "GetUserTelephoneRetBean{" +
            "data=" + data +
            '}';
    }
}
