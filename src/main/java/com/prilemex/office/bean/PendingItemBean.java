package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * PendingItemBean, as the server sends it (field names are the JSON keys).
 */
public class PendingItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private int type;
    private String title;
    private String content;
    private String startTime;
    private String endTime;
    private String statusString;
    private String webapp_detail_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }
}
