/*
 * Holds one sub-task as private fields with getters and setters, and is Serializable so it can be
 * written with Java serialization. The JSON key resource is mapped onto taskRes through Gson's
 * SerializedName, while Gson matches every other field by its own name. Related records are held
 * two ways: owner as a full UserInfoBean, and parent_id, top_id, section_id and assignment_id as
 * plain ints with no object behind them.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes owner and taskRes along with the primitives, so their runtime classes
 * must be Serializable too, or writing this object throws NotSerializableException.
 */
public class OfficeSubTaskDetailBean implements Serializable {

    private int id;
    private int parent_id;
    private int section_id;
    private String title;
    private String description;
    private int owner_id;
    private UserInfoBean owner;
    private int user_id;
    private int department_id;
    private int school_id;
    private int status;
    private int auto_flag;
    private int level;
    private int assignment_id;
    private int top_id;
    /**
     * deadline, ctime and mtime are long, with no unit fixed in this class; nothing here converts
     * or compares them.
     */
    private long deadline;
    private long ctime;         //创建时间
    private long mtime;         //修改时间

    /**
     * Gson fills taskRes from the resource key and leaves it null when the key is absent; renaming
     * the Java field does not change the JSON mapping, but changing the annotation value does.
     */
    @SerializedName("resource")
    private OfficeTaskDetailInfo.TaskResource taskRes;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getSection_id() {
        return section_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getOwner_id() {
        return owner_id;
    }

    /**
     * Returns the stored owner, which may be null even when owner_id is set; the two are not kept
     * in step.
     */
    public UserInfoBean getOwner() {
        return owner;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getStatus() {
        return status;
    }

    public int getAuto_flag() {
        return auto_flag;
    }

    public int getLevel() {
        return level;
    }

    public int getAssignment_id() {
        return assignment_id;
    }

    public int getTop_id() {
        return top_id;
    }

    public long getDeadline() {
        return deadline;
    }

    public long getCtime() {
        return ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public OfficeTaskDetailInfo.TaskResource getTaskRes() {
        return taskRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner(UserInfoBean owner) {
        this.owner = owner;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAuto_flag(int auto_flag) {
        this.auto_flag = auto_flag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAssignment_id(int assignment_id) {
        this.assignment_id = assignment_id;
    }

    public void setTop_id(int top_id) {
        this.top_id = top_id;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setTaskRes(OfficeTaskDetailInfo.TaskResource taskRes) {
        this.taskRes = taskRes;
    }
}
