/*
 * Uses the same payload type as GetClassUserAttendanceDetailRetBean, an
 * OfficeClassUserAttendanceDetailBean held in data, next to the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetGradeUserAttendanceDetailRetBean extends AbstractBaseBean {
    public OfficeClassUserAttendanceDetailBean data;

    @Override
    public String toString() {
        // An unset data prints as "null".
        return "GetGradeUserAttendanceDetailRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
