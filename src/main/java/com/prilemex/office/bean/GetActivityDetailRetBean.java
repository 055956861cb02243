/*
 * Wraps one OfficeActivityMetaBean in a public data field on top of AbstractBaseBean; toString
 * also prints the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetActivityDetailRetBean extends AbstractBaseBean {

    public OfficeActivityMetaBean data;

    @Override
    public String toString() {
        return "GetActivityDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
