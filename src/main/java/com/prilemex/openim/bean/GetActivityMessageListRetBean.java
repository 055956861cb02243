/*
 * Extends AbstractBaseBean with only a list of ActMessageListBean entries. The accessors read or
 * assign that list, and toString prints it through the list's own toString.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 获取公告活动消息列表行为信息返回体
 */

public class GetActivityMessageListRetBean extends AbstractBaseBean {
    private List<ActMessageListBean>
            data;

    public List<ActMessageListBean> getData() {return data;}
    public void setData(List<ActMessageListBean> data) { this.data = data; }

    @Override
    public String toString() {
        return "GetActivityMessageListRetBean{" +
                "data=" + data +
                '}';
    }
}
