/*
 * User-selection list item that adds an address to the inherited item fields. toString prints the
 * address with the inherited viewType, title, content, hint, enableSelect and isSelect.
 */
package com.prilemex.user.activity.bean;

import com.base.library.bean.BaseListViewItemBean;

public class LoginSelectUserItemBean extends BaseListViewItemBean {

    public String address = null;

    @Override
    public String toString() {
        return "LoginSelectUserItemBean{" +
                "address='" + address + '\'' +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
