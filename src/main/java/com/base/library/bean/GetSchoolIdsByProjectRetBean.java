/*
 * Wraps a list of BaseIdNameBean entries as data, alongside the inherited code and message.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetSchoolIdsByProjectRetBean extends AbstractBaseBean {
    /**
     * data : ({"id":"564ccd4ab45b9b7d0c8b4567","name":"学校"})
     */
    public List<BaseIdNameBean> data;

    @Override
    public String toString() {
        // A null list prints as data=null. Each element is printed through BaseIdNameBean's
        // toString.
        return "GetSchoolIdsByProjectRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
