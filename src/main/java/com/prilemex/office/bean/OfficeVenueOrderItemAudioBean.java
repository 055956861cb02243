package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * OfficeVenueOrderItemAudioBean, as the server sends it (field names are the JSON keys).
 */
public class OfficeVenueOrderItemAudioBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String md;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
