package com.base.library.bean;

/**
 * There are no accessors; fields are public. A fresh instance has 0 for department_type and
 * status, which matches none of the documented codes, so 0 reads as unset.
 */
public class EagleSchoolDepartment {
    /**
     * id  : number 部门的id
     * department_type : number 部门类型。1学校直属，2部分直属
     * target_id : number 学校直属时，与school_id的值相同；部分直属时，与department_id的值相同
     * pid : number 父部门id
     * school_id : number 学校id
     * name : string 部门名称
     * sequence : number 排序号
     * status : number 状态。1正常，2删除
     */

    public long id;
    public long department_type;
    public long target_id;
    public long pid;
    public long school_id;
    public String name;
    public long sequence;
    public long status;

    @Override
    public String toString() {
        return "EagleSchoolDepartment{" +
                "id=" + id +
                ", department_type=" + department_type +
                ", target_id=" + target_id +
                ", pid=" + pid +
                ", school_id=" + school_id +
                ", name='" + name + '\'' +
                ", sequence=" + sequence +
                ", status=" + status +
                '}';
    }
}
