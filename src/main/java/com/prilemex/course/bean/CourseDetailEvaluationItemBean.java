/*
 * Adds an evaluation and an evaluation statistics entry to the shared list-item fields, either of
 * which may be null, with viewType picking one of the four row kinds numbered 4 to 7; toString
 * prints both plus the inherited fields.
 */
package com.prilemex.course.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * @描述：课程详情-评价列表项
 */
public class CourseDetailEvaluationItemBean extends BaseListViewItemBean {

    /**
     * These values overlap CourseDetailEvaluationInfoItemBean's 4 and 5, so a viewType number only
     * has meaning together with the class of its item.
     */
    public static final int VIEW_TYPE_HINT = 4;
    public static final int VIEW_TYPE_STAT = 5;
    public static final int VIEW_TYPE_INFO_TE = 6;
    public static final int VIEW_TYPE_INFO_ST = 7;
    public CourseEvaluateBean evaluate;
    public CourseTeacherEvaluationStatBean evaluateStat;

    @Override
    public String toString() {
        return "CourseDetailEvaluationItemBean{" +
                "evaluate=" + evaluate +
                ", evaluateStat=" + evaluateStat +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
