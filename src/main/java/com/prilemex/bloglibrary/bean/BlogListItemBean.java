/*
 * Holds one entry of a blog list. Most values sit in private fields behind getters and setters,
 * while reply, participation_nr and published_ctime are public and used directly. bloger_info and
 * user_info each carry a UserInfoBean, and resource holds a BlogResourceInfoBean list. Unlike
 * BlogInfoBean and BlogReplyItemBean, this class does not implement Serializable.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class BlogListItemBean {
    /**
     * The long fields default to 0, and the String, list and UserInfoBean fields default to null
     * until they are set.
     */
    private long auth_id;
    private UserInfoBean bloger_info;
    private long class_id;
    private String content;
    /**
     * ctime is a String here while mtime is a long, so code that compares the two has to parse
     * ctime first.
     */
    private String ctime;
    private String description;
    private String face_md;
    private String face_url;
    private long flag;
    private String format_ctime;
    /**
     * id is a String, unlike the long auth_id, class_id, school_id and user_id here and the long
     * id of BlogInfoBean, so matching an entry to a BlogInfoBean by id needs a conversion.
     */
    private String id;
    private long mtime;
    private long reply_nr;
    private List<BlogResourceInfoBean> resource;
    private long school_id;
    private long status;
    private String title;
    private long user_id;
    private UserInfoBean user_info;
    private long visit_nr;

    /**
     * reply, participation_nr and published_ctime have no getters or setters and are read and
     * written as fields.
     */
    public List<BlogReplyItemBean> reply;

    public long participation_nr;
    public String published_ctime;// 发布时间：格式化后的时间

    public long getAuth_id() {
        return auth_id;
    }

    public UserInfoBean getBloger_info() {
        return bloger_info;
    }

    public long getClass_id() {
        return class_id;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFace_url() {
        return face_url;
    }

    public long getFlag() {
        return flag;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public long getReply_nr() {
        return reply_nr;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * resource; it is null until setResource stores a list.
     */
    public List<BlogResourceInfoBean> getResource() {
        return resource;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public long getVisit_nr() {
        return visit_nr;
    }

    public void setAuth_id(long auth_id) {
        this.auth_id = auth_id;
    }

    public void setBloger_info(UserInfoBean bloger_info) {
        this.bloger_info = bloger_info;
    }

    public void setClass_id(long class_id) {
        this.class_id = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setReply_nr(long reply_nr) {
        this.reply_nr = reply_nr;
    }

    public void setResource(List<BlogResourceInfoBean> resource) {
        this.resource = resource;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setVisit_nr(long visit_nr) {
        this.visit_nr = visit_nr;
    }


}
