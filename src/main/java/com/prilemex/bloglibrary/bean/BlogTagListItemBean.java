/*
 * Holds one tag record: numeric ids, counts and times as long fields, a name, and an isSelected
 * flag, all private behind getters and setters. Because it implements Serializable, isSelected is
 * written out with the other fields when an instance is serialized.
 */
package com.prilemex.bloglibrary.bean;

import java.io.Serializable;

public class BlogTagListItemBean implements Serializable {
    private long blog_count;
    private long ctime;
    /**
     * id is a long here, unlike the String ids in BlogListItemBean and BlogReplyItemBean, while
     * BlogInfoBean keeps tag ids as a String in tagIds next to its tag_data list.
     */
    private long id;
    /**
     * Defaults to false. It is read through isSelected and written through setSelected, which
     * assigns the parameter selected to this field.
     */
    private boolean isSelected;
    private long is_official;
    private long mtime;
    private String name;
    private long node_id;
    private long project_id;
    private long school_id;
    private long status;
    private long user_id;

    public long getBlog_count() {
        return blog_count;
    }

    public long getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public long getIs_official() {
        return is_official;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public long getNode_id() {
        return node_id;
    }

    public long getProject_id() {
        return project_id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getStatus() {
        return status;
    }

    public long getUser_id() {
        return user_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBlog_count(long blog_count) {
        this.blog_count = blog_count;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_official(long is_official) {
        this.is_official = is_official;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(long node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
