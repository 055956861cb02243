/*
 * Holds one school department as a node of a tree. sub_departments nests further
 * SchoolDepartmentBean objects, and users lists the SchoolDepartmentUserBean members; either list
 * may be null, since nothing here creates them. isSelected is a plain flag, set through
 * setSelected and read through isSelected. toString walks the whole tree, so printing a root
 * prints every nested department and user.
 */
package com.ixmeno.attach.bean;

import java.util.List;

//学校部门数据
public class SchoolDepartmentBean {

    private int id;
    private int department_type;
    private int target_id;
    private int pid;
    private int school_id;
    private String name;
    /**
     * ctime and mtime are longs, unlike the int ids, and are stored as given with no conversion.
     */
    private long ctime;
    private long mtime;
    private int status;
    private int sequence;
    /**
     * Has the same type as this class, so departments can nest to any depth. The getter returns
     * this very list, not a copy, so changes made through it change the bean.
     */
    private List<SchoolDepartmentBean> sub_departments;
    private List<SchoolDepartmentUserBean> users;
    /**
     * Because the field is named isSelected, the getter is isSelected() and the setter is
     * setSelected(boolean). It starts as false.
     */
    private boolean isSelected;

    public long getCtime() {
        return ctime;
    }

    public int getDepartment_type() {
        return department_type;
    }

    public int getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public List<SchoolDepartmentBean> getSub_departments() {
        return sub_departments;
    }

    public int getTarget_id() {
        return target_id;
    }

    public List<SchoolDepartmentUserBean> getUsers() {
        return users;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDepartment_type(int department_type) {
        this.department_type = department_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_departments(List<SchoolDepartmentBean> sub_departments) {
        this.sub_departments = sub_departments;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setUsers(List<SchoolDepartmentUserBean> users) {
        this.users = users;
    }

    /**
     * Prints each list through its elements' toString, recursing through sub_departments. A deep
     * or wide tree gives a very long string, and a department placed inside its own subtree would
     * recurse without end.
     */
    @Override
    public String toString() {
        return "SchoolDepartmentBean{" +
                "id=" + id +
                ", department_type=" + department_type +
                ", target_id=" + target_id +
                ", pid=" + pid +
                ", school_id=" + school_id +
                ", name='" + name + '\'' +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", sequence=" + sequence +
                ", sub_departments=" + sub_departments +
                ", users=" + users +
                ", isSelected=" + isSelected +
                '}';
    }
}
