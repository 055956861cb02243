/*
 * Wraps one TeachEvaluateSheetMetaBean as a list-view row by extending BaseListViewItemBean and
 * adding the sheet data and a list-type number.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachEvaluateSheetItemBean extends BaseListViewItemBean {
    /**
     * Null until assigned, and toString then prints info=null.
     */
    public TeachEvaluateSheetMetaBean info;
    public int tePaListType;  //列表类型
    public TeachEvaluateSheetItemBean(){ }

    @Override
    public String toString() {
        // Reads inherited row fields such as viewType and isSelect by name, so
        // BaseListViewItemBean must keep them visible to subclasses.
        return "TeachEvaluateSheetItemBean{" +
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
