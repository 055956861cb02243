/*
 * Extends AbstractBaseBean with a list of BlogCommentBean entries in data, which stays null until
 * setData stores a list.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class BlogCommentRetBean extends AbstractBaseBean {
    private List<BlogCommentBean> data;

    public List<BlogCommentBean> getData() {
        return data;
    }

    public void setData(List<BlogCommentBean> data) {
        this.data = data;
    }
}
