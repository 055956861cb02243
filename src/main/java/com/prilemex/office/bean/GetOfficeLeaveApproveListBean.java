package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * GetOfficeLeaveApproveListBean, as the server sends it (field names are the JSON keys).
 */
public class GetOfficeLeaveApproveListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String leave_id;
    private String name;
    private String type;
    private String status;
    private String business_status;
    private String logo;
    private String format_ctime;
    private String format_begin_time;
    private String webapp_detail_url;

    public String getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(String leave_id) {
        this.leave_id = leave_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getFormat_begin_time() {
        return format_begin_time;
    }

    public void setFormat_begin_time(String format_begin_time) {
        this.format_begin_time = format_begin_time;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }
}
