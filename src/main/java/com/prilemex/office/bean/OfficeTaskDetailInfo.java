/*
 * Holds the detail of one task as parsed from JSON: title, description, creator and department
 * ids, timestamps, deadline, status, type, urgency, linked users, segments and attachments. Gson
 * fills the fields by name, and the @SerializedName annotations route the keys link_users,
 * section_infos and resource into listLink, listSegment and taskResource. OfficeTaskInfoBean
 * carries one of these as its data field. The static getUrgencyLevel turns urgency_level into a
 * display label. Both this class and TaskResource implement Serializable, so Java serialization of
 * an instance also needs every element held in its lists to be serializable.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情bean
 */
public class OfficeTaskDetailInfo implements Serializable {

    private int auto_flag;// 是否自动完成
    /**
     * Kept as the raw text from the JSON, in the same form as mtime; nothing here parses it, so
     * sorting or date display must parse it first.
     */
    private String ctime;//Tue, 12 Feb 2019 19:45:44 +0800
    /**
     * Unlike ctime and mtime, the deadline is a number, so code comparing it with those two must
     * convert one side.
     */
    private long deadline;//1550055300
    private String department_id;//机构id
    private String description;//描述
    private String id;//任务id
    /**
     * Gson uses the key in the annotation, not the field name, so the field can be renamed freely
     * but changing the annotation's value breaks the mapping; the same holds for the other
     * annotated fields.
     */
    @SerializedName(value = "link_users")
    private List<UserInfoBean> listLink;//关联责任人
    @SerializedName(value = "section_infos")
    private List<TaskSegmentBean> listSegment;//分段
    private String mtime;//Tue, 12 Feb 2019 19:45:44 +0800
    private String school_id;
    /**
     * Stored apart from listSegment; nothing in this class keeps it equal to that list's size.
     */
    private int section_num;//分段数
    private int status;//任务状态
    @SerializedName(value = "resource")
    private TaskResource taskResource;
    private String title;//任务标题
    private int type;//任务类型
    private int urgency_level;//$urgency['nomal'] = 0;//一般 $urgency['emergent'] = 1;//紧急 $urgency['very_emergent'] = 10;//非常紧急
    private String user_id;//任务创建者userGuid

    /**
     * Static and reads no field: 0 gives 一般 (normal), 1 gives 紧急 (urgent), 10 gives 非常紧急 (very
     * urgent), and any other value, such as 2, returns null, so callers must check for null before
     * showing the result. Pass getUrgency_level() to label this task.
     */
    public static String getUrgencyLevel(int urgencyLevel) {
        if (urgencyLevel == 0) {
            return "一般";
        } else if (urgencyLevel == 1) {
            return "紧急";
        } else if (urgencyLevel == 10) {
            return "非常紧急";
        }
        return null;
    }

    public int getAuto_flag() {
        return auto_flag;
    }

    public String getCtime() {
        return ctime;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * bean; it is null when the JSON had no link_users key.
     */
    public List<UserInfoBean> getListLink() {
        return listLink;
    }

    public List<TaskSegmentBean> getListSegment() {
        return listSegment;
    }

    public String getMtime() {
        return mtime;
    }

    public String getSchool_id() {
        return school_id;
    }

    public int getSection_num() {
        return section_num;
    }

    public int getStatus() {
        return status;
    }

    public TaskResource getTaskResource() {
        return taskResource;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUrgency_level() {
        return urgency_level;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAuto_flag(int auto_flag) {
        this.auto_flag = auto_flag;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListLink(List<UserInfoBean> listLink) {
        this.listLink = listLink;
    }

    public void setListSegment(List<TaskSegmentBean> listSegment) {
        this.listSegment = listSegment;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSection_num(int section_num) {
        this.section_num = section_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskResource(TaskResource taskResource) {
        this.taskResource = taskResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrgency_level(int urgency_level) {
        this.urgency_level = urgency_level;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Groups the attachments by kind, each JSON key mapped to its own list; a missing key leaves
     * that list null rather than empty.
     */
    public static class TaskResource implements Serializable {

        @SerializedName(value = "audios")
        private List<OfficeResourceInfoBean> listAudios;
        @SerializedName(value = "enclosures")
        private List<OfficeResourceInfoBean> listEnclosures;
        @SerializedName(value = "images")
        private List<OfficeResourceInfoBean> listImages;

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
