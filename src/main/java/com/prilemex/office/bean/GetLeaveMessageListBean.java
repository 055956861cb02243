/*
 * A plain holder of nineteen String fields. Each field is public and also has a getter and a
 * setter that only read or assign it. The class contains no logic, so a field's value comes
 * straight from whatever filled it, and a field that is never filled stays null.
 */
package com.prilemex.office.bean;

/**
 * The class implements no interface and overrides neither equals nor hashCode, so two instances
 * with identical values still compare unequal, and it cannot be written to a Parcel as a
 * Parcelable.
 */
public class GetLeaveMessageListBean {
    public String description;
    public String detail;
    /**
     * format_begin_time, format_ctime and format_end_time are independent Strings; nothing here
     * derives one from another or checks their text.
     */
    public String format_begin_time;
    public String format_ctime;
    public String format_end_time;
    public String leave_id;
    /**
     * leave_type and leave_type_tip are set separately, so changing one leaves the other as it
     * was; status and status_tip behave the same way.
     */
    public String leave_type;
    public String leave_type_tip;
    public String status;
    public String status_tip;
    public String sub_type;
    public String teacher_id;
    public String teacher_logo;
    public String teacher_name;
    public String title;
    /**
     * type, type_id and sub_type are three separate Strings; this class does not link them.
     */
    public String type;
    public String type_id;
    /**
     * The two detail URL fields are separate, and neither is filled from the other.
     */
    public String web_detail_url;
    public String webapp_detail_url;

    /**
     * Each getter returns its field unchanged, including null.
     */
    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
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

    public String getLeave_id() {
        return leave_id;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getLeave_type_tip() {
        return leave_type_tip;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_tip() {
        return status_tip;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_logo() {
        return teacher_logo;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * Each setter assigns its value without validation, trimming or null checks.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setLeave_id(String leave_id) {
        this.leave_id = leave_id;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setLeave_type_tip(String leave_type_tip) {
        this.leave_type_tip = leave_type_tip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_tip(String status_tip) {
        this.status_tip = status_tip;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_logo(String teacher_logo) {
        this.teacher_logo = teacher_logo;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }
}
