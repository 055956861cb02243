/*
 * Holds two GetLeaveRuleCopyBean lists, three int fields and sixteen String fields, with a getter
 * and setter for everything except two of the int fields. Two fields carry Gson SerializedName
 * annotations, so their JSON keys differ from their Java names. Those two can be renamed in Java
 * without changing their keys. Renaming any other field changes the key Gson uses under its
 * default naming.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLeaveRuleBean {
    /**
     * Both lists hold GetLeaveRuleCopyBean, which is Parcelable, so their elements can be written
     * to a Parcel; either list stays null when it is not supplied.
     */
    public List<GetLeaveRuleCopyBean> copy_user_data;
    public List<GetLeaveRuleCopyBean> statistic_admin_data;

    public String content;

    /**
     * An int that is never assigned reads as 0, so for this field and the two annotated flags
     * below, a stored 0 cannot be told apart from a value that was never set.
     */
    public int ancellation_leave_status;

    public String class_admin_status;

    public String detail;

    public String format_ctime;

    public String id;

    /**
     * is_adjust and is_class_admin are Strings, unlike the int flags, so checks on them are string
     * comparisons and must allow for null.
     */
    public String is_adjust;

    public String is_class_admin;

    /**
     * Gson reads and writes this field under the key really_time_status rather than its Java name;
     * the field has no getter or setter, so code must use it directly.
     */
    @SerializedName("really_time_status")
    public int is_really_time_flag;

    /**
     * Follows the same rule as the field above, here with the key work_time_status.
     */
    @SerializedName("work_time_status")
    public int is_work_time_flag;

    public String node_id;

    public String normal_teacher_status;

    public String project_id;

    public String school_id;

    public String teacher_flow_status;

    public String type;

    public String type_count;

    public String user_id;

    /**
     * user_ids is a single String kept beside user_id; nothing here splits it into separate
     * values.
     */
    public String user_ids;

    public int getAncellation_leave_status() {
        return ancellation_leave_status;
    }

    public String getClass_admin_status() {
        return class_admin_status;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it change this bean.
     */
    public List<GetLeaveRuleCopyBean> getCopy_user_data() {
        return copy_user_data;
    }

    public String getDetail() {
        return detail;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getId() {
        return id;
    }

    public String getIs_adjust() {
        return is_adjust;
    }

    public String getIs_class_admin() {
        return is_class_admin;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getNormal_teacher_status() {
        return normal_teacher_status;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public List<GetLeaveRuleCopyBean> getStatistic_admin_data() {
        return statistic_admin_data;
    }

    public String getTeacher_flow_status() {
        return teacher_flow_status;
    }

    public String getType() {
        return type;
    }

    public String getType_count() {
        return type_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_ids() {
        return user_ids;
    }

    public void setAncellation_leave_status(int ancellation_leave_status) {
        this.ancellation_leave_status = ancellation_leave_status;
    }

    public void setClass_admin_status(String class_admin_status) {
        this.class_admin_status = class_admin_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the caller's list reference as it is.
     */
    public void setCopy_user_data(List<GetLeaveRuleCopyBean> copy_user_data) {
        this.copy_user_data = copy_user_data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_adjust(String is_adjust) {
        this.is_adjust = is_adjust;
    }

    public void setIs_class_admin(String is_class_admin) {
        this.is_class_admin = is_class_admin;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setNormal_teacher_status(String normal_teacher_status) {
        this.normal_teacher_status = normal_teacher_status;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStatistic_admin_data(List<GetLeaveRuleCopyBean> statistic_admin_data) {
        this.statistic_admin_data = statistic_admin_data;
    }

    public void setTeacher_flow_status(String teacher_flow_status) {
        this.teacher_flow_status = teacher_flow_status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_count(String type_count) {
        this.type_count = type_count;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }
}
