/*
 * Wraps an OfficeMaterialApplyMessageBean as a list row that also carries the inherited view type,
 * text, hint and selection flags.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeMaterialMessageItemBean extends BaseListViewItemBean {
    public OfficeMaterialApplyMessageBean info;

    /**
     * Prints info first, which expands the full message and its application, then the inherited
     * row fields.
     */
    @Override
    public String toString() {
        return "OfficeMaterialMessageItemBean{" +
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
