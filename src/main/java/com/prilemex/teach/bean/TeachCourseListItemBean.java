/*
 * Course list row that adds the course record in info to BaseListViewItemBean; toString prints
 * info followed by the inherited view type, texts and selection flags.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachCourseListItemBean extends BaseListViewItemBean {
    public TeachCourseInfoBean info;

    @Override
    public String toString() {
        return "TeachCourseListItemBean{" +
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
