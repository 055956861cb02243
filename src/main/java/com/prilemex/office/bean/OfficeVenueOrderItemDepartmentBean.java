/*
 * Describes one department: its id, parent id pid, name, type, target id, ordering value, status,
 * owning school and project, and creation and modification times. It is the element type of
 * department_data in OfficeVenueOrderItemDetaiBean, and every value is a String.
 */
package com.prilemex.office.bean;

public class OfficeVenueOrderItemDepartmentBean {

    public String id;
    public String school_id;
    /**
     * pid holds another department's id as text; no tree is built here, so any walk up the
     * hierarchy must match pid against id outside this class.
     */
    public String pid;
    public String name;
    public String department_type;
    public String target_id;
    public String ctime;
    public String mtime;
    /**
     * sequence is a String, so sorting on it compares text and puts "10" before "9" unless the
     * caller parses it to a number first.
     */
    public String sequence;
    public String status;
    public String project_id;

    public String getCtime() {
        return ctime;
    }

    public String getDepartment_type() {
        return department_type;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDepartment_type(String department_type) {
        this.department_type = department_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
