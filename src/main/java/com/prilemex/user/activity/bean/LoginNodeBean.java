/*
 * Wraps a node-list response: a list of LoginNodeInfo in data, next to the AbstractBaseBean
 * fields. data stays null until set.
 */
package com.prilemex.user.activity.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class LoginNodeBean extends AbstractBaseBean {
    private List<LoginNodeInfo> data;

    public List<LoginNodeInfo> getData() {
        return data;
    }

    public void setData(List<LoginNodeInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LoginNodeBean{" +
                "data=" + data +
                '}';
    }
}
