/*
 * Extends AbstractBaseBean with a list of BlogListItemBean entries in data, which stays null until
 * setData stores a list.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class BlogListRetBean extends AbstractBaseBean {
    private List<BlogListItemBean> data;

    public List<BlogListItemBean> getData() {
        return data;
    }

    public void setData(List<BlogListItemBean> data) {
        this.data = data;
    }


}
