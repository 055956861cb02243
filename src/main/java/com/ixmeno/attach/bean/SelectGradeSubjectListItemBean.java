/*
 * Extends BaseListViewItemBean with a grade and a subject, and adds the view-type values 4, 5 and
 * 6, which are stored in the inherited viewType field.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.KnowledgeGradeBean;
import com.base.library.bean.KnowledgeSubjectBean;

public class SelectGradeSubjectListItemBean extends BaseListViewItemBean {

    //4 已选定的
    public static final int VIEW_TYPE_SELECTED = 4;
    //5 年级
    public static final int VIEW_TYPE_GRADE = 5;
    //6 学科
    public static final int VIEW_TYPE_SUBJECT = 6;

    //年级数据
    public KnowledgeGradeBean grade;
    //学科数据
    public KnowledgeSubjectBean subject;

    /**
     * Prints grade and subject first, then the inherited fields. Either of the first two may print
     * as null, because both start null.
     */
    @Override
    public String toString() {
        return "SelectGradeSubjectListItemBean{" +
                "grade=" + grade +
                ", subject=" + subject +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
