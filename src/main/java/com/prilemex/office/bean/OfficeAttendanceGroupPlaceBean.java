/*
 * Pairs a limit string with a list of OfficeAttendancePlaceBean entries; toString prints detail
 * before limit and quotes only limit.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAttendanceGroupPlaceBean {

    public String limit;

    public List<OfficeAttendancePlaceBean> detail;

    @Override
    public String toString() {
        return "OfficeAttendanceGroupPlaceBean{" +
                "detail=" + detail +
                ", limit='" + limit + '\'' +
                '}';
    }
}
