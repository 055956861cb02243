/*
 * Holds one reply as public fields, including its resources, agree counts and users, comments and
 * author, and prints every field in toString. Because it implements Serializable, serializing it
 * walks resource, agree_user_info, user_info and listComment, which succeeds only if those types
 * are serializable too.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.io.Serializable;
import java.util.List;

public class BlogReplyItemBean implements Serializable {
    public String id;
    public String blog_id;
    public String title;
    public String description;
    /**
     * resource uses com.ixmeno.attach ResourceInfoNewTBean rather than BlogResourceInfoBean, so
     * its entries need converting before they can go into a BlogInfoBean resource list.
     */
    public List<ResourceInfoNewTBean> resource;
    public String face_md;
    public String user_id;
    public String class_id;
    public String school_id;
    public long flag;
    public String tag;
    public String remark;
    public String remark_flag;
    public String remark_time;
    public long agree_nr;
   public List<UserInfoBean> agree_user_info;
    public long comment_nr;
    public long star_nr;
    public long agree_flag;
    public String ctime;
    public long mtime;
    public long status;
    public  String  format_ctime;

    public UserInfoBean user_info;
    public List<BlogCommentBean> listComment;


    @Override
    public String toString() {
        // String fields are quoted and nested lists and beans print through their own toString, so
        // the output grows with every comment and user; format_ctime is printed after user_info,
        // not in declaration order.
        return "BlogReplyItemBean{" +
                "id='" + id + '\'' +
                ", blog_id='" + blog_id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", resource=" + resource +
                ", face_md='" + face_md + '\'' +
                ", user_id='" + user_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", flag=" + flag +
                ", tag='" + tag + '\'' +
                ", remark='" + remark + '\'' +
                ", remark_flag='" + remark_flag + '\'' +
                ", remark_time='" + remark_time + '\'' +
                ", agree_nr=" + agree_nr +

                ", agree_user_info=" + agree_user_info +
                ", comment_nr=" + comment_nr +
                ", star_nr=" + star_nr +
                ", agree_flag=" + agree_flag +
                ", ctime='" + ctime + '\'' +
                ", mtime=" + mtime +
                ", status=" + status +
                ", user_info=" + user_info +
                ", format_ctime='" + format_ctime + '\'' +
                ", listComment=" + listComment +
                '}';
    }
}
