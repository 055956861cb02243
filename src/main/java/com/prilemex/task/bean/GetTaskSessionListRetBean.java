/*
 * Wraps a GetTaskSessionListBean as the public data field of an AbstractBaseBean; it stays null
 * until set.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class GetTaskSessionListRetBean extends AbstractBaseBean{
    public GetTaskSessionListBean data;
    public GetTaskSessionListBean getData() {
        return data;
    }
    public void setData(GetTaskSessionListBean data) {
        this.data = data;
    }

}
