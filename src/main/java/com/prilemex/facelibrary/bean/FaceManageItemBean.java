/*
 * Defines a list row item that wraps one stored face record, a DbFaceInfo. It also carries the
 * inherited row fields for view type, text and selection, and toString prints all of them
 * together.
 */
package com.prilemex.facelibrary.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.db.domain.DbFaceInfo;

public class FaceManageItemBean extends BaseListViewItemBean {
    public DbFaceInfo data;

    @Override
    public String toString() {
        return "FaceManageItemBean{" +
                "data=" + data +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
