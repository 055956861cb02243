/*
 * List row for the course creation form, extending BaseListViewItemBean with a cover image URL and
 * one view type constant per form row.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachCourseCreateItemBean extends BaseListViewItemBean {
    public String faceUrl;

    /**
     * These seven types run from 4 to 10, while TeachCoursePublishItemBean uses 4 to 7 for
     * different rows, so each value has meaning only together with its own item class.
     */
    public static final int VIEW_TYPE_FACE = 4;
    public static final int VIEW_TYPE_NAME = 5;
    public static final int VIEW_TYPE_DESC = 6;
    public static final int VIEW_TYPE_GRADE_SUBJECT = 7;
    public static final int VIEW_TYPE_AUTH = 8;
    public static final int VIEW_TYPE_SCAN = 9;
    public static final int VIEW_TYPE_ORDER = 10;

    @Override
    public String toString() {
        return "TeachCourseCreateItemBean{" +
                "faceUrl='" + faceUrl + '\'' +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
