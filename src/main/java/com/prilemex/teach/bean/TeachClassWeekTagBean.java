/*
 * Tag record with id, name, owner, school, project, node and status fields plus ctime and mtime
 * numbers. All nine fields are private and exposed through one getter and one setter each. No
 * method here validates or derives a value, and each setter stores its argument unchanged.
 */
package com.prilemex.teach.bean;

public class TeachClassWeekTagBean {

    /**
     * ctime and mtime are plain longs, so any conversion to a date or time happens outside this
     * class.
     */
    private long ctime;
    private long id;
    private long mtime;
    private String name;
    private long node_id;
    private long project_id;
    private long school_id;
    private long status;
    private long user_id;

    public long getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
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

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
