/*
 * Wraps a user for a list whose rows are users, lines or spaces, told apart by viewType. Both
 * fields are private and are reached only through plain getters and setters that store and return
 * values as given.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

public class TeachHandringPrizeItemBean {

    public static final int VIEW_TYPE_USER = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;

    /**
     * Starts at 0, which is VIEW_TYPE_USER, until setViewType is called.
     */
    private int viewType;
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "TeachHandringPrizeItemBean{" +
                "viewType=" + viewType +
                ", userInfo=" + userInfo +
                '}';
    }
}
