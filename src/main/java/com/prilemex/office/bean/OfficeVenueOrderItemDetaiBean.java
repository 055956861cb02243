/*
 * Holds the full detail of one venue order: the core fields of OfficeVenueOrderItemBean apart from
 * web_url, a second pair of formatted times, a rule bean, approver, copied-user and department
 * lists, a list of log entries and a bean of button flags. Unlike OfficeVenueOrderItemBean it does
 * not implement Parcelable and has no Parcel methods. All fields are public and each has a plain
 * getter and setter.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeVenueOrderItemDetaiBean {

    public String id;
    public String user_id;
    public String description;
    public String venue_id;
    public String synchro_chat;
    public String start_time;
    public String end_time;
    public String school_id;
    public String project_id;
    public String node_id;
    public String ctime;
    public String mtime;
    public String status;
    /**
     * format_start_time and format_end_time, and the later format_start_times and
     * format_end_times, are two independent formatted pairs; nothing here derives either pair from
     * the other or from start_time and end_time.
     */
    public String format_start_time;
    public String format_end_time;
    /**
     * user_num is kept as a String, so any count arithmetic needs parsing first.
     */
    public String user_num;
    public String format_start_times;
    public String format_end_times;
    public OfficeVenueOrderItemResourceBean resource;
    /**
     * approve_user_data and copy_user_data share the element type OfficeVenueOrderItemUserBean but
     * are separate lists, and either stays null until set.
     */
    public List<OfficeVenueOrderItemUserBean> approve_user_data;
    public List<OfficeVenueOrderItemUserBean> copy_user_data;
    /**
     * Each element is an OfficeVenueOrderItemDepartmentBean; the list keeps whatever order it was
     * given, with no sorting by sequence here.
     */
    public List<OfficeVenueOrderItemDepartmentBean> department_data;
    public OfficeVenueOrderItemRuleBean rule;
    public OfficeVenueOrderItemUserBean user_data;
    public OfficeVenueOrderItemVenueBean venue_data;
    /**
     * Each log entry is an OfficeVenueOrderItemDataBean with its own apply_id and user; the list
     * order is whatever was set.
     */
    public List<OfficeVenueOrderItemDataBean> log_person_data;
    /**
     * button holds the nine String action flags and may be null, since getButton returns it
     * without a check.
     */
    public OfficeVenueOrderItemButtonBean button;

    /**
     * List getters return the stored references, not copies, so changes made through a returned
     * list alter this bean's data.
     */
    public List<OfficeVenueOrderItemUserBean> getApprove_user_data() {
        return approve_user_data;
    }

    public OfficeVenueOrderItemButtonBean getButton() {
        return button;
    }

    public List<OfficeVenueOrderItemUserBean> getCopy_user_data() {
        return copy_user_data;
    }

    public String getCtime() {
        return ctime;
    }

    public List<OfficeVenueOrderItemDepartmentBean> getDepartment_data() {
        return department_data;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_end_times() {
        return format_end_times;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getFormat_start_times() {
        return format_start_times;
    }

    public String getId() {
        return id;
    }

    public List<OfficeVenueOrderItemDataBean> getLog_person_data() {
        return log_person_data;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public OfficeVenueOrderItemResourceBean getResource() {
        return resource;
    }

    public OfficeVenueOrderItemRuleBean getRule() {
        return rule;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getSynchro_chat() {
        return synchro_chat;
    }

    public OfficeVenueOrderItemUserBean getUser_data() {
        return user_data;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_num() {
        return user_num;
    }

    public OfficeVenueOrderItemVenueBean getVenue_data() {
        return venue_data;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setApprove_user_data(List<OfficeVenueOrderItemUserBean> approve_user_data) {
        this.approve_user_data = approve_user_data;
    }

    public void setButton(OfficeVenueOrderItemButtonBean button) {
        this.button = button;
    }

    public void setCopy_user_data(List<OfficeVenueOrderItemUserBean> copy_user_data) {
        this.copy_user_data = copy_user_data;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDepartment_data(List<OfficeVenueOrderItemDepartmentBean> department_data) {
        this.department_data = department_data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_end_times(String format_end_times) {
        this.format_end_times = format_end_times;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setFormat_start_times(String format_start_times) {
        this.format_start_times = format_start_times;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLog_person_data(List<OfficeVenueOrderItemDataBean> log_person_data) {
        this.log_person_data = log_person_data;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setResource(OfficeVenueOrderItemResourceBean resource) {
        this.resource = resource;
    }

    public void setRule(OfficeVenueOrderItemRuleBean rule) {
        this.rule = rule;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSynchro_chat(String synchro_chat) {
        this.synchro_chat = synchro_chat;
    }

    public void setUser_data(OfficeVenueOrderItemUserBean user_data) {
        this.user_data = user_data;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public void setVenue_data(OfficeVenueOrderItemVenueBean venue_data) {
        this.venue_data = venue_data;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }
}
