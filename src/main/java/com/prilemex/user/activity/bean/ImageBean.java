/*
 * Pairs an image URL with a view type. ACTION_VIEW_TYPE_1 and ACTION_VIEW_TYPE_2 are the named
 * values, though a new instance starts at 0.
 */
package com.prilemex.user.activity.bean;

public class ImageBean {

    public static final int ACTION_VIEW_TYPE_1 = 1;
    public static final int ACTION_VIEW_TYPE_2 = 2;
    private int viewType;
    private String url;

    public String getUrl() {
        return url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
