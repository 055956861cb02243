/*
 * List item for the evaluation statistics dashboard, one per teaching class. It wraps a class
 * evaluation statistic bean in the shared list-item base and prints it with the inherited view
 * type, text and selection fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 评价统计---教学班item
 */

public class TeachEvaluateDashClassItemBean extends BaseListViewItemBean {

    public TeachClassEvaluateStatisticBean info;

    @Override
    public String toString() {
        return "TeachEvaluateDashClassItemBean{" +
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
