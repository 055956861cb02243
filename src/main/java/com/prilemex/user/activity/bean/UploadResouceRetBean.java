/*
 * Wraps a list of UploadResouceBean entries as an upload result's data, handing back the stored
 * list itself.
 */
package com.prilemex.user.activity.bean;


import com.ixmeno.attach.bean.UploadResouceBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class UploadResouceRetBean extends AbstractBaseBean {

    private List<UploadResouceBean> data;

    public List<UploadResouceBean> getData() {
        return data;
    }

    public void setData(List<UploadResouceBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Delegates to the list's toString; null data prints as data=null.
        return "UploadResouceRetBean{" +
                "data=" + data +
                '}';
    }
}
