package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.UserInfoBean;

/**
 * HomeSchoolSendMessageTargetItemBean, as the server sends it (field names are the JSON keys).
 */
public class HomeSchoolSendMessageTargetItemBean extends BaseListViewItemBean {
    public UserInfoBean info;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public UserInfoBean getInfo() {
        return info;
    }

    public void setInfo(UserInfoBean info) {
        this.info = info;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
