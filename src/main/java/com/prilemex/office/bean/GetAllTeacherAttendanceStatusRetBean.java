/*
 * Extends AbstractBaseBean with a public list of OfficeAttendanceUserStatusBean; toString prints
 * that list along with the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 获取所有教师的考勤状态
 */
public class GetAllTeacherAttendanceStatusRetBean extends AbstractBaseBean {


    public List<OfficeAttendanceUserStatusBean> data;

    @Override
    public String toString() {
        return "GetAllTeacherAttendanceStatusRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
