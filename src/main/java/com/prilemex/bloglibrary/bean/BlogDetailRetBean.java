/*
 * Wraps one BlogDetailInfoBean as data on top of AbstractBaseBean, so a detail result reaches
 * BlogInfoBean through data.blog_data.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

public class BlogDetailRetBean extends AbstractBaseBean {
   private BlogDetailInfoBean data;

    public BlogDetailInfoBean getData() {
        return data;
    }

    public void setData(BlogDetailInfoBean data) {
        this.data = data;
    }
}
