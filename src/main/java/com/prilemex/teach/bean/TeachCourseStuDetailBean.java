/*
 * Holds a course's class-group detail as two lists of student entries, those not taking part and
 * those taking part. Each list is read and written through a plain getter and setter, and toString
 * prints partin first.
 */
package com.prilemex.teach.bean;

import java.util.List;

/**
 *
 * 课程 设置 获取班级分组详情
 */

public class TeachCourseStuDetailBean {

    private List<TeachStuDetailBean> not_partin;   //未参与人员
    private List<TeachStuDetailBean> partin;    //参与人员

    public List<TeachStuDetailBean> getNot_partin() {
        return not_partin;
    }

    public List<TeachStuDetailBean> getPartin() {
        return partin;
    }

    public void setNot_partin(List<TeachStuDetailBean> not_partin) {
        this.not_partin = not_partin;
    }

    public void setPartin(List<TeachStuDetailBean> partin) {
        this.partin = partin;
    }

    @Override
    public String toString() {
        return "TeachCourseStuDetailBean{" +
                "partin=" + partin +
                ", not_partin=" + not_partin +
                '}';
    }
}
