/*
 * Holds one approval action record as private fields, each read and written through a matching
 * getter and setter with no checks or conversions. It implements no interface and defines no
 * toString, so logging it shows only the default class name and hash.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.UserInfoBean;

public class CurriculumApprovalAction {

    private String content;
    private long ctime;
    /**
     * Typed as com.ixmeno.attach.bean.UserInfoBean, which differs from the UserInfoBean that
     * ForwardResourceBean imports.
     */
    private UserInfoBean handel_user;
    private long id;
    private long  mtime;

    private long session_id;
    /**
     * A numeric status kept next to status_name; nothing here keeps the two in agreement.
     */
    private int status;
    private String status_name;
    private long user_id;

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public UserInfoBean getHandel_user() {
        return handel_user;
    }

    public long getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public long getSession_id() {
        return session_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setHandel_user(UserInfoBean handel_user) {
        this.handel_user = handel_user;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setSession_id(long session_id) {
        this.session_id = session_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
