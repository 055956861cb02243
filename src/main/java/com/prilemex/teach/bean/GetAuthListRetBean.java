/*
 * Response whose data is a list of TeachTopicAuthBean; toString prints that list with the
 * inherited code and message, and data stays null until assigned.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * EvaluateAuthListActivity中获取所有绑定的用户列表
 */
public class GetAuthListRetBean extends AbstractBaseBean {
    public List<TeachTopicAuthBean> data;

    @Override
    public String toString() {
        return "GetAuthListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
