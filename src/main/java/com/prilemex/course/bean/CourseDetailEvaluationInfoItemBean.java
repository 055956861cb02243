/*
 * Adds an evaluation rule to the shared list-item fields, with viewType choosing between
 * VIEW_TYPE_SHOW and VIEW_TYPE_SCORE; toString prints the rule with the inherited item fields.
 */
package com.prilemex.course.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * @描述：课程详情-评价-学生评价信息列表项
 */
public class CourseDetailEvaluationInfoItemBean extends BaseListViewItemBean {

    /**
     * The numbers 4 and 5 are also used by CourseDetailEvaluationItemBean with other meanings, so
     * a viewType value is read against the item class holding it.
     */
    public static final int VIEW_TYPE_SHOW = 4;
    public static final int VIEW_TYPE_SCORE = 5;
    public CourseEvaluateRuleBean rule;

    @Override
    public String toString() {
        return "CourseDetailEvaluationInfoItemBean{" +
                "rule=" + rule +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
