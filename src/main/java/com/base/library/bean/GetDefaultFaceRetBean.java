/*
 * Wraps a list of BaseDefaultFaceBean entries as data, alongside the inherited code and message.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetDefaultFaceRetBean extends AbstractBaseBean {
    /**
     * data : [{"id":55,"name":"sun","url":""}]
     */
    public List<BaseDefaultFaceBean> data;

    @Override
    public String toString() {
        // A null list prints as data=null and an empty list as data=[].
        return "GetDefaultFaceRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
