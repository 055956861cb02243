/*
 * Describes a department the user belongs to through twelve private String fields. Each field is
 * reached by a plain getter and setter that store and return the value as given. Every field is a
 * String, including those whose sample values above are numbers. Any ordering or arithmetic on ids
 * or times therefore needs explicit parsing, and comparing ids means comparing text.
 */
package com.base.library.bean;

/**
 * 用户所属部门
 */

public class UserDepartmentBean {


    /**
     * id : CM004JCU1A
     * department_type : custom
     * target_id : CM004JCU1A
     * pid : 0
     * school_id : 4
     * project_id : 5
     * third_platform_id : 0
     * name : 安徽测试
     * sequence :
     * ctime : 1469017045
     * mtime : 1469017045
     * status : 1
     */

    private String id;
    private String department_type;
    private String target_id;
    /**
     * pid is text like the other ids, so a check against the sample value 0 must use equals("0");
     * == on Strings compares references, not contents.
     */
    private String pid;
    private String school_id;
    private String project_id;
    private String third_platform_id;
    private String name;
    private String sequence;
    /**
     * ctime and mtime hold timestamps as strings. Sort them only after converting, because text
     * order differs from numeric order when lengths differ: "9" sorts after "10".
     */
    private String ctime;
    private String mtime;
    private String status;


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

    public String getThird_platform_id() {
        return third_platform_id;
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

    public void setThird_platform_id(String third_platform_id) {
        this.third_platform_id = third_platform_id;
    }

    /**
     * Prints every field single-quoted in declaration order, so a null field appears as 'null' and
     * an empty sequence as ''.
     */
    @Override
    public String toString() {
        return "UserDepartmentBean{" +
                "id='" + id + '\'' +
                ", department_type='" + department_type + '\'' +
                ", target_id='" + target_id + '\'' +
                ", pid='" + pid + '\'' +
                ", school_id='" + school_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", third_platform_id='" + third_platform_id + '\'' +
                ", name='" + name + '\'' +
                ", sequence='" + sequence + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
