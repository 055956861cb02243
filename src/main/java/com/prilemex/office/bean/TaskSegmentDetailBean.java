/*
 * Holds one task record as parsed from a JSON response. Gson maps most keys straight onto the
 * snake_case field names and maps the "resource" key onto a nested attachment holder. The outer
 * bean carries task identity, owner, school and department ids, timing values, flags and text,
 * each exposed through a plain getter and setter with no checks or conversion. The nested
 * TaskSegmentDetail groups attachments into three lists keyed "images", "audios" and "enclosures".
 * Because that nested class is not static, code outside this bean can only create one with new
 * when it has an enclosing TaskSegmentDetailBean instance.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 任务分部详情bean.
 */

public class TaskSegmentDetailBean extends AbstractBaseBean {
    private int assignment_id = 0;
    private int user_id;
    /**
     * Gson fills segmentRes from the "resource" key. When the response has no such key the field
     * stays null, so callers of getSegmentRes must handle null.
     */
    @SerializedName("resource")
    private TaskSegmentDetail segmentRes;
    private int auto_flag = 0;
    private int child_assignment_nr = 0;     // 子任务个数
    private long ctime;      // 创建时间
    private long deadline = 0;     // 任务截至时间
    private String description;
    private int id;
    private long mtime;
    /**
     * Nested user object parsed from the "owner" key and kept separately from the numeric
     * owner_id; nothing here keeps the two consistent.
     */
    private UserInfoBean owner;
    private int owner_id;
    private int public_flag = 0;     // 是否是公开任务
    private int school_id;
    private int sequence = 0;
    private int status = 0;
    private String title;
    private int department_id;

    public int getAssignment_id() {
        return assignment_id;
    }

    public int getAuto_flag() {
        return auto_flag;
    }

    public int getChild_assignment_nr() {
        return child_assignment_nr;
    }

    public long getCtime() {
        return ctime;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public UserInfoBean getOwner() {
        return owner;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public int getPublic_flag() {
        return public_flag;
    }

    public int getSchool_id() {
        return school_id;
    }

    public TaskSegmentDetail getSegmentRes() {
        return segmentRes;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAssignment_id(int assignment_id) {
        this.assignment_id = assignment_id;
    }

    public void setAuto_flag(int auto_flag) {
        this.auto_flag = auto_flag;
    }

    public void setChild_assignment_nr(int child_assignment_nr) {
        this.child_assignment_nr = child_assignment_nr;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setOwner(UserInfoBean owner) {
        this.owner = owner;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setPublic_flag(int public_flag) {
        this.public_flag = public_flag;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    /**
     * Replaces the whole attachment holder; passing null drops all three lists at once.
     */
    public void setSegmentRes(TaskSegmentDetail segmentRes) {
        this.segmentRes = segmentRes;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * 任务附件详情
     */
    public class TaskSegmentDetail implements Serializable {
        /**
         * Each list is filled from the JSON key in its annotation rather than from its field name.
         * A key absent from the response leaves that list null rather than empty.
         */
        @SerializedName("images")
        private List<OfficeResourceInfoBean> listImages;
        @SerializedName("audios")
        private List<OfficeResourceInfoBean> listAudios;
        @SerializedName("enclosures")
        private List<OfficeResourceInfoBean> listEnclosures;

        public List<OfficeResourceInfoBean> getListAudios() {
            return listAudios;
        }

        public List<OfficeResourceInfoBean> getListEnclosures() {
            return listEnclosures;
        }

        public List<OfficeResourceInfoBean> getListImages() {
            return listImages;
        }

        public void setListAudios(List<OfficeResourceInfoBean> listAudios) {
            this.listAudios = listAudios;
        }

        public void setListEnclosures(List<OfficeResourceInfoBean> listEnclosures) {
            this.listEnclosures = listEnclosures;
        }

        public void setListImages(List<OfficeResourceInfoBean> listImages) {
            this.listImages = listImages;
        }
    }
}
