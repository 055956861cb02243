/*
 * List item for the task module that carries a section and a resource alongside the inherited
 * list-item fields. The two view-type constants tell which row kind an item is, and needHide marks
 * the last entry for selection.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 任务模块，任务item
 */

public class TeachCourseTaskItemBean extends BaseListViewItemBean {

    /**
     * Compared against the inherited viewType field to pick the row kind.
     */
    public static final int VIEW_TYPE_SECTION=4;   //视图类型，章节
    public static final int VIEW_TYPE_RESOURCE=5;   //视图类型，包含资源，频道，比赛等

    public TeachCourseSectionBean section;
    public TeachCourseResourceBean resource;


    //这里添加一个标志 最后一个 的 标志   选择的时候需要
    public boolean needHide;


    @Override
    public String toString() {
        return "TeachCourseTaskItemBean{" +
                "section=" + section +
                ", resource=" + resource +
                ", needHide=" + needHide +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
