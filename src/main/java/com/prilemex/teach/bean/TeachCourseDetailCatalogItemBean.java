/*
 * Course detail catalog row that extends BaseListViewItemBean with the catalog entry in info;
 * toString prints info followed by the inherited row fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachCourseDetailCatalogItemBean extends BaseListViewItemBean {
    public TeachCourseCatalogBean info;

    @Override
    public String toString() {
        return "TeachCourseDetailCatalogItemBean{" +
                "info=" + info +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
