/*
 * Wraps an OfficeActivityMsgBean as a list row with the inherited view type, text, hint and
 * selection flags.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeParentActMessageItemBean extends BaseListViewItemBean{
    public OfficeActivityMsgBean info;

    /**
     * Prints info through OfficeActivityMsgBean's own toString, then the inherited row fields.
     */
    @Override
    public String toString() {
        return "OfficeParentActMessageItemBean{" +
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
