/*
 * Holds sixteen values for one notify message, including a nested UserInfoBean, each exposed
 * through a getter and a setter that store and return values without checks. Ints and the long
 * default to 0 and references to null until set. toString prints every field, the nested user
 * included.
 */
package com.prilemex.openim.bean;

import com.ixmeno.attach.bean.UserInfoBean;

public class NotifyMessageBean {
    private int id;
    private int type;
    private int user_id;
    private int domain;
    /**
     * total_nr is an int, capped at 2,147,483,647, while unread_nr below is a long. Nothing here
     * keeps unread_nr at or below total_nr, since each setter writes only its own field.
     */
    private int total_nr;
    private long unread_nr;
    private String title;
    private String pub_organization;
    private String pub_time;
    private String content;
    /**
     * ctime and format_ctime are independent strings; setting one does not update the other, so a
     * caller that changes one must set both to keep them matching.
     */
    private String ctime;
    private int read_status;
    private String face;
    private String format_ctime;
    private String url;
    /**
     * user holds the very object passed to setUser, not a copy, so later changes to that
     * UserInfoBean are visible through getUser.
     */
    private UserInfoBean user;

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDomain() {
        return domain;
    }

    public String getFace() {
        return face;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getId() {
        return id;
    }

    public String getPub_organization() {
        return pub_organization;
    }

    public String getPub_time() {
        return pub_time;
    }

    public int getRead_status() {
        return read_status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_nr() {
        return total_nr;
    }

    public int getType() {
        return type;
    }

    public long getUnread_nr() {
        return unread_nr;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPub_organization(String pub_organization) {
        this.pub_organization = pub_organization;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_nr(int total_nr) {
        this.total_nr = total_nr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread_nr(long unread_nr) {
        this.unread_nr = unread_nr;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Concatenation calls the user object's own toString to render it, or prints null when no
        // user was set, so the tail of this output depends on UserInfoBean.
        return "NotifyMessageBean{" +
                "id=" + id +
                ", type=" + type +
                ", user_id=" + user_id +
                ", domain=" + domain +
                ", total_nr=" + total_nr +
                ", unread_nr=" + unread_nr +
                ", title='" + title + '\'' +
                ", pub_organization='" + pub_organization + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", content='" + content + '\'' +
                ", ctime='" + ctime + '\'' +
                ", read_status=" + read_status +
                ", face='" + face + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", url='" + url + '\'' +
                ", user=" + user +
                '}';
    }
}
