/*
 * Holds one blog record as public fields: ids, title and description, resources, times, counters,
 * the user_info author, tags and replies. Because it implements Serializable, serializing an
 * instance also serializes its lists and UserInfoBean, and it succeeds only if those element types
 * are serializable too.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class BlogInfoBean implements Serializable {
    public long id;
    public  String title;
    public  String description;
    public List<BlogResourceInfoBean> resource;
    public  String face_md;
    public  String user_id;
    public  String class_id;
    public  String auth_id;
    public  String school_id;
    public long project_id;
    public long flag;
    public  String tag_name;
    public long unreply;
    public long reply_nr;
    public long visit_nr;
    public  long ctime;
    public  long mtime;
    public  long status;
    public long comment_flag;
    public UserInfoBean user_info;
    public long node_id;
    public long node_src_id;
    public String tagIds;
    public  String format_ctime;
    public  String published_ctime;
    public  String targetClassId;
    public  String participation;
    public List<BlogReplyItemBean> listReplyInfo;
    public List<BlogTagListItemBean> tag_data;



}
