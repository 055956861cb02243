/*
 * Wraps one OfficeClassUserAttendanceDetailBean in data, next to the code and message fields it
 * inherits from AbstractBaseBean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetClassUserAttendanceDetailRetBean extends AbstractBaseBean {
    public OfficeClassUserAttendanceDetailBean data;

    @Override
    public String toString() {
        // An unset data prints as "null"; otherwise data's own toString is used.
        return "GetClassUserAttendanceDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
