/*
 * Wraps a list of messages under data; toString also prints code and message, which are inherited
 * from AbstractBaseBean and reachable as fields.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class OfficeStudentAttendanceMessageRetBean extends AbstractBaseBean {
    public List<OfficeStudentAttendanceMessageBean> data;

    @Override
    public String toString() {
        return "OfficeStudentAttendanceMessageRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
