package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * UploadResouceBean, as the server sends it (field names are the JSON keys).
 */
public class UploadResouceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String md;
    private String url;
    private String type;
    private String format_size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat_size() {
        return format_size;
    }

    public void setFormat_size(String format_size) {
        this.format_size = format_size;
    }
}
