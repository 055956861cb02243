/*
 * Holds one entry of the course attendance list. viewType chooses among the four
 * CURRICULUM_ATTENDANCE_VIEWTYPE_ values 0 to 3, and the other fields carry a title, a
 * description, a com.ixmeno.attach.bean UserInfoBean and a student list.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

/**
 * desc:课程考勤列表数据
 */
public class OfficeCurriculumAttendanceItemBean {

    /**
     * These are static but not final, so they are not compile-time constants: they cannot be case
     * labels in a switch, and any code may reassign them at run time.
     */
    public static int CURRICULUM_ATTENDANCE_VIEWTYPE_SPLITLINE = 0;
    public static int CURRICULUM_ATTENDANCE_VIEWTYPE_SPACE = 1;
    public static int CURRICULUM_ATTENDANCE_VIEWTYPE_CONTENT = 2;
    public static int CURRICULUM_ATTENDANCE_VIEWTYPE_GRID = 3;
    private int viewType;
    private String title;
    private String desc;
    private UserInfoBean userInfoBean;
    private List<OfficeStuAttendanceInfoBean> listStudents;


    public String getDesc() {
        return desc;
    }

    public List<OfficeStuAttendanceInfoBean> getListStudents() {
        return listStudents;
    }

    public String getTitle() {
        return title;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setListStudents(List<OfficeStuAttendanceInfoBean> listStudents) {
        this.listStudents = listStudents;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
