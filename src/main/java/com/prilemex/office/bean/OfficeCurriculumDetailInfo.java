/*
 * Wraps one OfficeCurriculumDetailBean in data and adds two int flags, attendance_flag and
 * manage_flag, at this outer level. An unset flag reads as 0, the same as an explicit 0 under the
 * meanings given in their comments.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeCurriculumDetailInfo extends AbstractBaseBean{
    private OfficeCurriculumDetailBean data;

    private int attendance_flag;//是否需要考勤 1：需要 0：不需要
    private int manage_flag;//是否管理员 1:是管理员 0：不是管理员

    public int getAttendance_flag() {
        return attendance_flag;
    }

    public OfficeCurriculumDetailBean getData() {
        return data;
    }

    public int getManage_flag() {
        return manage_flag;
    }

    public void setAttendance_flag(int attendance_flag) {
        this.attendance_flag = attendance_flag;
    }

    public void setData(OfficeCurriculumDetailBean data) {
        this.data = data;
    }

    public void setManage_flag(int manage_flag) {
        this.manage_flag = manage_flag;
    }
}
