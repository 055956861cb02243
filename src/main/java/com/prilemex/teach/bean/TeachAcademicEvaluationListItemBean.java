/*
 * A list row that adds an evaluate-form info object and an int list type to the base row fields.
 * toString prints both, followed by the inherited viewType, title, content, hint and selection
 * flags.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachAcademicEvaluationListItemBean extends BaseListViewItemBean {
    public TeachEvaluateFormMetaBean info;
    /**
     * No values are defined for this here; it is 0 until assigned.
     */
    public int tePaListType;


    @Override
    public String toString() {
        return "TeachAcademicEvaluationListItemBean{" +
                "info=" + info +
                ", tePaListType=" + tePaListType +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
