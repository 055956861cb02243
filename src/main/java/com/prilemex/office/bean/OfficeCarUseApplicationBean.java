/*
 * Holds one car use application behind private fields with getters and setters: a logo and
 * username, formatted start and end times, two detail URLs, a status, sit_nr and the cars involved
 * as OfficeCarInfoBean entries.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeCarUseApplicationBean {

    private long id;
    private String logo;
    private String username;
    private String format_start_time;
    private String format_end_time;
    private String detail_url;
    private String web_detail_url;
    /**
     * status and sit_nr are primitive longs, so an unset value reads back as 0.
     */
    private long status;
    private long sit_nr;
    /**
     * getCars and setCars pass the list reference through unchanged, so a caller that edits the
     * returned list also edits this bean's cars; the list is null until set.
     */
    private List<OfficeCarInfoBean> cars;

    /**
     * The class holds only getters and setters and declares no toString, so printing it shows
     * default object text rather than its fields.
     */
    public List<OfficeCarInfoBean> getCars() {
        return cars;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public long getSit_nr() {
        return sit_nr;
    }

    public long getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public void setCars(List<OfficeCarInfoBean> cars) {
        this.cars = cars;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSit_nr(long sit_nr) {
        this.sit_nr = sit_nr;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }
}
