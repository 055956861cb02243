package com.prilemex.office.bean;

import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

public class OfficeCurriculumAttendanceBean {

    /**
     * This UserInfoBean is the com.ixmeno.attach.bean type, not the com.base.library.bean one.
     */
    public UserInfoBean teacher;
    public List<OfficeStuAttendanceInfoBean> student;
    public String statistic;
    public String date;


}
