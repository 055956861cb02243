/*
 * Extends AbstractBaseBean. Each of its three fields stays null until its setter stores a value,
 * and getData returns the stored list itself.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

/**
 * Carries a reply list in data and a single reply in reply_data. blog_user_infos is the
 * com.ixmeno.attach UserInfoBean.
 */
public class BlogReplyRetBean extends AbstractBaseBean {
    private List<BlogReplyItemBean> data;
    /**
     * Holds a single UserInfoBean, and its type differs from the com.base.library UserInfoBean in
     * a reply's user_info, so the two cannot be assigned to each other.
     */
    private UserInfoBean blog_user_infos;


    private BlogReplyItemBean reply_data;

    public UserInfoBean getBlog_user_infos() {
        return blog_user_infos;
    }

    public List<BlogReplyItemBean> getData() {
        return data;
    }

    public BlogReplyItemBean getReply_data() {
        return reply_data;
    }

    public void setBlog_user_infos(UserInfoBean blog_user_infos) {
        this.blog_user_infos = blog_user_infos;
    }

    public void setData(List<BlogReplyItemBean> data) {
        this.data = data;
    }

    public void setReply_data(BlogReplyItemBean reply_data) {
        this.reply_data = reply_data;
    }
}
