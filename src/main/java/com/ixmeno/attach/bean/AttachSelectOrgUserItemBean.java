/*
 * Row model for a selectable list: a view type, a selection flag and a UserInfoBean, all as public
 * fields read and changed directly.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.UserInfoBean;

public class AttachSelectOrgUserItemBean {

    public int viewType;
    public boolean isSelect;
    public UserInfoBean info;

    @Override
    public String toString() {
        return "AttachSelectOrgUserItemBean{" +
                "viewType=" + viewType +
                ", isSelect=" + isSelect +
                ", info=" + info +
                '}';
    }
}
