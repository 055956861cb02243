/*
 * Holds one topic of a discussion: int ids, counts, times and status, a description and a
 * ResourceInfoBean. Ints start at 0 and the description and resource start null; setters store
 * values as given, and toString prints every field, the resource through its own toString.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.ResourceInfoBean;

public class DiscussTopicBean {

    /**
     * Every numeric field is an int, so an unset value and a real 0 look the same.
     */
    private int id;
    private int discuss_id;
    private String description;
    private int user_id;
    private int user_nr;
    private int total_discuss_nr;
    /**
     * Unlike DiscussBasicInfo there is no formatted time string here; ctime and mtime are kept
     * only as ints.
     */
    private int ctime;
    private int mtime;
    private int status;
    private ResourceInfoBean resource;

    public int getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscuss_id() {
        return discuss_id;
    }

    public int getId() {
        return id;
    }

    public int getMtime() {
        return mtime;
    }

    public ResourceInfoBean getResource() {
        return resource;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_discuss_nr() {
        return total_discuss_nr;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_nr() {
        return user_nr;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscuss_id(int discuss_id) {
        this.discuss_id = discuss_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    /**
     * Stores the reference without copying, so later changes to that ResourceInfoBean show through
     * getResource and toString.
     */
    public void setResource(ResourceInfoBean resource) {
        this.resource = resource;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_discuss_nr(int total_discuss_nr) {
        this.total_discuss_nr = total_discuss_nr;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nr(int user_nr) {
        this.user_nr = user_nr;
    }

    @Override
    public String toString() {
        // An unset resource prints resource=null, while an unset description prints
        // description='null' inside quotes.
        return "DiscussTopicBean{" +
                "id=" + id +
                ", discuss_id=" + discuss_id +
                ", description='" + description + '\'' +
                ", user_id=" + user_id +
                ", user_nr=" + user_nr +
                ", total_discuss_nr=" + total_discuss_nr +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", resource=" + resource +
                '}';
    }
}
