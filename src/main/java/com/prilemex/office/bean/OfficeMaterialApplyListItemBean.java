/*
 * Wraps an OfficeMaterialApplyBean as a list row, alongside the view type, title, content and
 * selection flags inherited from BaseListViewItemBean.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeMaterialApplyListItemBean extends BaseListViewItemBean{

    public OfficeMaterialApplyBean info;

    /**
     * Prints info and the inherited fields; hint is not included.
     */
    @Override
    public String toString() {
        return "OfficeMaterialApplyListItemBean{" +
                "info=" + info +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
