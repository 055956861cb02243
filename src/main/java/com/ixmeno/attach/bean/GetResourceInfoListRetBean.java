/*
 * Wraps a list of ResourceInfoBean entries behind plain accessors. toString shows only the list,
 * not the inherited code or message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetResourceInfoListRetBean extends AbstractBaseBean {

    private List<ResourceInfoBean> data ;

    public List<ResourceInfoBean> getData() {
        return data;
    }

    public void setData(List<ResourceInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetResourceInfoListRetBean{" +
                "data=" + data +
                '}';
    }
}
