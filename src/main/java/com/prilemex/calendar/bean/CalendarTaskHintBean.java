package com.prilemex.calendar.bean;

import java.io.Serializable;

/**
 * CalendarTaskHintBean, as the server sends it (field names are the JSON keys).
 */
public class CalendarTaskHintBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private String bgColor;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
