/*
 * A list row that carries one evaluate-form message as info on top of the base row fields, which
 * toString prints after info.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachAcademicEvaluationMessageItemBean extends BaseListViewItemBean {
    /**
     * Public and not set by any code here, so it is null until a caller assigns it.
     */
    public TeachEvaluateFormMsgBean info;

    @Override
    public String toString() {
        return "TeachAcademicEvaluationMessageItemBean{" +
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
