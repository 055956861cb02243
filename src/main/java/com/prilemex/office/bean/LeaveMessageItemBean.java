/*
 * Wraps one LeaveMessageBean as a list row, alongside the view type, title, content, hint and
 * selection fields that toString reads from BaseListViewItemBean.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

public class LeaveMessageItemBean extends BaseListViewItemBean {

    public static final int VIEW_TYPE_RES = 4;

    public LeaveMessageBean info;

    @Override
    public String toString() {
        return "LeaveMessageItemBean{" +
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
