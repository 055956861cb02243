/*
 * Wraps a response whose payload is a list of UploadResouceBean items, adding that data list to
 * the fields inherited from AbstractBaseBean.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class UploadResouceRetBean extends AbstractBaseBean{

    private List<UploadResouceBean> data;

    public List<UploadResouceBean> getData() {

        return data;
    }

    public void setData(List<UploadResouceBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadResouceRetBean{" +
                "data=" + data +
                '}';
    }
}
