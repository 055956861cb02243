/*
 * Holds two remark strings, a list of TeachEvaluateFormLinkBean entries and a UserInfoBean, each
 * in a private field behind a plain getter and setter. No setter checks or copies its argument, so
 * a list passed to setData stays shared with the caller and later changes to it show through
 * getData.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class TeachStudentEvaluateDetailBean {

    private String teacher_remark;
    private String parent_remark;
    private List<TeachEvaluateFormLinkBean> data;
    private UserInfoBean user_info;

    public String getTeacher_remark() {
        return teacher_remark;
    }

    public void setTeacher_remark(String teacher_remark) {
        this.teacher_remark = teacher_remark;
    }

    public String getParent_remark() {
        return parent_remark;
    }

    public void setParent_remark(String parent_remark) {
        this.parent_remark = parent_remark;
    }

    public List<TeachEvaluateFormLinkBean> getData() {
        return data;
    }

    public void setData(List<TeachEvaluateFormLinkBean> data) {
        this.data = data;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Builds a debug string in which data and user_info are printed through their own toString,
     * and any unset field prints as null.
     */
    @Override
    public String toString() {
        return "TeachStudentEvaluateDetailBean{" +
                "teacher_remark='" + teacher_remark + '\'' +
                ", parent_remark='" + parent_remark + '\'' +
                ", data=" + data +
                ", user_info=" + user_info +
                '}';
    }
}
