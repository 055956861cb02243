/*
 * Wraps one OfficeVisitorStatBean in data, next to the code and message inherited from
 * AbstractBaseBean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetIndexStatisticRetBean extends AbstractBaseBean {
    public OfficeVisitorStatBean data;

    @Override
    public String toString() {
        // data is rendered through its own toString, or as "null" when unset.
        return "GetIndexStatisticRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
