/*
 * Wraps an OfficeMaterialBean as a selectable list row.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeMaterialSelectResItemBean extends BaseListViewItemBean{
    public OfficeMaterialBean info;

    /**
     * Prints info through OfficeMaterialBean.toString, which omits allNum and face_data, then the
     * inherited row fields.
     */
    @Override
    public String toString() {
        return "OfficeMaterialSelectResItemBean{" +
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
