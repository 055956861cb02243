package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * ResourceTitleContent, as the server sends it (field names are the JSON keys).
 */
public class ResourceTitleContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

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
}
