/*
 * Extends AbstractBaseBean with a list of BlogTagListItemBean entries in data, which stays null
 * until setData stores a list.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class BlogTagListRetBean extends AbstractBaseBean {
    private List<BlogTagListItemBean> data;

    public List<BlogTagListItemBean> getData() {
        return data;
    }

    public void setData(List<BlogTagListItemBean> data) {
        this.data = data;
    }
}
