/*
 * Holds one blog and its replies as public fields. It shares most field names with
 * BlogListItemBean, but adds tag, types ctime as long, and lacks content, face_url and accessors.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class BlogMyReplyInfoBean {
    public long auth_id;
    public UserInfoBean bloger_info;
    public long class_id;
    public String description;
    public String face_md;
    public long flag;
    public String format_ctime;
    public String id;
    public long mtime;
    public long reply_nr;
    public List<BlogResourceInfoBean> resource;
    public long school_id;
    public long status;
    public String tag;
    public String title;
    public long user_id;
    public UserInfoBean user_info;
    public long visit_nr;

    public List<BlogReplyItemBean> reply;
    public long ctime;
}
