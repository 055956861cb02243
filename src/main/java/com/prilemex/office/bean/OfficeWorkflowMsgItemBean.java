/*
 * List row item that wraps one workflow message; the other fields printed by toString come from
 * BaseListViewItemBean.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeWorkflowMsgItemBean extends BaseListViewItemBean {
    public OfficeWorkflowMsgBean info;

    @Override
    public String toString() {
        return "OfficeWorkflowMsgItemBean{" +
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
