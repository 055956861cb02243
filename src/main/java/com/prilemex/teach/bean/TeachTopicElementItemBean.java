/*
 * Wraps a TeachTopicElementBean as info inside a BaseListViewItemBean row, adding one view-type
 * code for data rows.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 题海 获取环节列表数组 element
 */
public class TeachTopicElementItemBean extends BaseListViewItemBean {

    /**
     * The only code declared here; rows that use other codes leave info as they see fit.
     */
    public static final int VIEW_TYPE_DATA = 4;

    /**
     * Null until it is assigned; toString prints null in that case.
     */
    public TeachTopicElementBean info;

    @Override
    public String toString() {
        return "TeachTopicElementItemBean{" +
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
