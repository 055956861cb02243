/*
 * List row item that pairs a selected user with a workflow condition; viewType, title, content,
 * hint and the selection flags come from BaseListViewItemBean.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.SelectedUserBean;

public class OfficeWorkflowConditionUserItemBean extends BaseListViewItemBean {
    /**
     * These codes are meant to be stored in the inherited viewType field, which toString prints
     * beside the user and condition.
     */
    public static final int VIEW_TYPE_USER = 4;
    public static final int VIEW_TYPE_ROLE = 5;
    public static final int VIEW_TYPE_ADD = 6;

    public SelectedUserBean userInfo;
    public OfficeWorkflowConditionBean condition;

    @Override
    public String toString() {
        return "OfficeWorkflowConditionUserItemBean{" +
                "userInfo=" + userInfo +
                ", condition=" + condition +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
