package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * FormatAudioBean, as the server sends it (field names are the JSON keys).
 */
public class FormatAudioBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String primary_url;
    private String md;
    private String time;
    private int transcode_flag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrimary_url() {
        return primary_url;
    }

    public void setPrimary_url(String primary_url) {
        this.primary_url = primary_url;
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

    public int getTranscode_flag() {
        return transcode_flag;
    }

    public void setTranscode_flag(int transcode_flag) {
        this.transcode_flag = transcode_flag;
    }
}
