/*
 * Wraps one OfficeVisitorApplyBean in a public data field on AbstractBaseBean; toString adds the
 * inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetApplyDetailRetBean extends AbstractBaseBean {

    public OfficeVisitorApplyBean data;

    @Override
    public String toString() {
        return "GetApplyDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
