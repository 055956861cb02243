/*
 * Response wrapper for an application-detail request; it adds the detail payload and a user_type
 * to whatever AbstractBaseBean carries.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeAttendanceApplyDetailRetBean extends AbstractBaseBean {
    /**
     * This user_type is separate from data.user_type, and nothing copies one into the other.
     */
    private long user_type;
    private OfficeAttendanceApplyDetailBean data;

    public OfficeAttendanceApplyDetailBean getData() {
        return data;
    }

    public long getUser_type() {
        return user_type;
    }

    public void setData(OfficeAttendanceApplyDetailBean data) {
        this.data = data;
    }

    public void setUser_type(long user_type) {
        this.user_type = user_type;
    }
}
