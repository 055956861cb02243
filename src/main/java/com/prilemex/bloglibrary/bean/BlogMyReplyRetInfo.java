/*
 * Extends AbstractBaseBean with a data list typed as BlogListItemBean rather than
 * BlogMyReplyInfoBean, so its entries carry BlogListItemBean's fields.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class BlogMyReplyRetInfo extends AbstractBaseBean {
    private List<BlogListItemBean> data;

    public List<BlogListItemBean> getData() {
        return data;
    }

    public void setData(List<BlogListItemBean> data) {
        this.data = data;
    }
}
