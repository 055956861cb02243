/*
 * Wraps a TeachTopicElementAchievementBean as info inside a BaseListViewItemBean row, so the
 * inherited view fields and the achievement travel together.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 题海活动成果数组  earchievement
 */
public class TeachTopicElementAchievementItemBean extends BaseListViewItemBean {

    /**
     * Null for rows that carry no achievement, for example rows that use only the inherited title
     * or hint.
     */
    public TeachTopicElementAchievementBean info;

    @Override
    public String toString() {
        return "TeachTopicElementAchievementItemBean{" +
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
