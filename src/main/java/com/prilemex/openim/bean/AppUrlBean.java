/*
 * Pairs an app name with a URL as two mutable strings; the accessors only read or assign them, and
 * toString prints both quoted, showing 'null' when unset.
 */
package com.prilemex.openim.bean;

public class AppUrlBean {
    private String app_name;
    private String url;

    public String getApp_name() {return app_name;}
    public String getUrl() {return url;}

    public void setApp_name(String app_name) { this.app_name = app_name; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public String toString() {
        return "AppUrlBean{" +
                "app_name='" + app_name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
