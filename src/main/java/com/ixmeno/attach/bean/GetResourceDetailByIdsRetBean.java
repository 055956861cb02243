/*
 * Wraps a list of ResourceDetailBean items. toString prints that list, each item through its own
 * toString, and omits the inherited code and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetResourceDetailByIdsRetBean extends AbstractBaseBean {

    private List<ResourceDetailBean> data;

    public List<ResourceDetailBean> getData() {
        return data;
    }

    public void setData(List<ResourceDetailBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetResourceDetailByIdsRetBean{" +
                "data=" + data +
                '}';
    }
}
