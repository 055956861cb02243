/*
 * Carries one venue message: its text and type, the related application as both an id and a nested
 * OfficeVenueApplyBean, a detail URL, a preformatted time and a child message with its own status.
 * Each field is public and also has a plain getter and setter, so callers may read or write either
 * way.
 */
package com.prilemex.office.bean;

public class OfficeVenueMessageBean {

    public String msg;
    public String msg_type;
    public String apply_id;
    /**
     * apply_data and apply_id are set separately, and nothing here keeps them in step, so code
     * that changes one must update the other itself.
     */
    public OfficeVenueApplyBean apply_data;
    public String detail_url;
    /**
     * format_time is stored as a finished String; no parsing or formatting happens in this class.
     */
    public String format_time;
    public String child_msg;
    public String child_msg_status;

    public OfficeVenueApplyBean getApply_data() {
        return apply_data;
    }

    public String getApply_id() {
        return apply_id;
    }

    public String getChild_msg() {
        return child_msg;
    }

    public String getChild_msg_status() {
        return child_msg_status;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setApply_data(OfficeVenueApplyBean apply_data) {
        this.apply_data = apply_data;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setChild_msg(String child_msg) {
        this.child_msg = child_msg;
    }

    public void setChild_msg_status(String child_msg_status) {
        this.child_msg_status = child_msg_status;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }
}
