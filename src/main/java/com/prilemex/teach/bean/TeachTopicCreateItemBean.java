/*
 * Extends BaseListViewItemBean with six view-type codes, 4 through 9, and a faceUrl string.
 * viewType, title, content, hint and the selection flags are inherited.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachTopicCreateItemBean extends BaseListViewItemBean {

    /**
     * Codes here begin at 4; values below that are not named in this class.
     */
    public static final int VIEW_TYPE_FACE = 4;
    public static final int VIEW_TYPE_NAME = 5;
    public static final int VIEW_TYPE_DESC = 6;
    public static final int VIEW_TYPE_AUTH = 7;
    public static final int VIEW_TYPE_SELECT_DATE = 8;
    public static final int VIEW_TYPE_SELECT_USER = 9;

    public String faceUrl;

    @Override
    public String toString() {
        // Reads the inherited fields directly, so they must stay visible in BaseListViewItemBean.
        return "TeachTopicCreateItemBean{" +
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
