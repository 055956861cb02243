package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * OfficeAttendanceRemindBean, as the server sends it (field names are the JSON keys).
 */
public class OfficeAttendanceRemindBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
