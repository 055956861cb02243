/*
 * List row item that wraps one workflow's info; the other fields printed by toString come from
 * BaseListViewItemBean.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class OfficeWorkflowItemBean extends BaseListViewItemBean {
    public OfficeWorkflowInfoBean info;

    @Override
    public String toString() {
        return "OfficeWorkflowItemBean{" +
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
