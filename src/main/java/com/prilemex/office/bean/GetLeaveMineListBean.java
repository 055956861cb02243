/*
 * A plain holder of twenty-seven String fields and one nested GetOfficeLeaveApproveResourceBean.
 * Every field is public and paired with a getter and a setter that only read or assign it. Because
 * the accessors add nothing, reading a field directly gives the same result as calling its getter,
 * and any field that is never filled stays null.
 */
package com.prilemex.office.bean;

/**
 * The class has no equals, hashCode or toString of its own, so equality is by reference and
 * printing an instance shows only the class name and hash code.
 */
public class GetLeaveMineListBean {
    public String back_time;
    /**
     * begin_time and end_time sit beside format_begin_time and format_end_time, and the same goes
     * for ctime and format_ctime; each pair is independent, so updating one field does not refresh
     * the other.
     */
    public String begin_time;
    public String ctime;
    /**
     * days is stored as text, so any arithmetic on it requires the caller to parse it and to
     * handle a null or non-numeric value.
     */
    public String days;
    public String department_id;
    public String description;
    public String domain;
    public String end_time;
    public String format_begin_time;
    public String format_ctime;
    public String format_end_time;
    public String global_code;
    /**
     * id and leave_id are distinct fields; neither is copied into the other here.
     */
    public String id;
    public String leave_id;
    public String leave_time;
    public String leave_type;
    public String logo;
    public String mtime;
    public String name;
    /**
     * This is the only non-String field; it stays null unless it is set, so code that reads its
     * contents needs a null check first.
     */
    public GetOfficeLeaveApproveResourceBean resource;
    public String school_id;
    /**
     * status and status_tip are assigned independently of each other.
     */
    public String status;
    public String status_tip;
    public String title;
    public String type;
    public String user_id;
    public String web_detail_url;
    public String webapp_detail_url;

    public String getBack_time() {
        return back_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDays() {
        return days;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFormat_begin_time() {
        return format_begin_time;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getGlobal_code() {
        return global_code;
    }

    public String getId() {
        return id;
    }

    public String getLeave_id() {
        return leave_id;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getLogo() {
        return logo;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the nested bean itself rather than a copy, so changes made through the returned
     * reference show up in this object.
     */
    public GetOfficeLeaveApproveResourceBean getResource() {
        return resource;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_tip() {
        return status_tip;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * Each setter stores the value as given, with no parsing, trimming or null check.
     */
    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFormat_begin_time(String format_begin_time) {
        this.format_begin_time = format_begin_time;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeave_id(String leave_id) {
        this.leave_id = leave_id;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the reference passed in, so later changes to that bean are visible through this one.
     */
    public void setResource(GetOfficeLeaveApproveResourceBean resource) {
        this.resource = resource;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_tip(String status_tip) {
        this.status_tip = status_tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }
}
