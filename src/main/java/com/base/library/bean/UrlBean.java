/*
 * Pairs an app_name with a url behind plain getters and setters; toString quotes both, so a null
 * shows as 'null'.
 */
package com.base.library.bean;

/**
 * url
 */

public class UrlBean {
    private String app_name;
    private String url;

    public String getApp_name() {
        return app_name;
    }

    public String getUrl() {
        return url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UrlBean{" +
                "app_name='" + app_name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
