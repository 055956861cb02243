/*
 * Holds one record's values: long ids and score, text fields, a UserInfoBean, three lists of
 * ResourceInfoNewTBean and an int honor_flag. Every field has a matching getter and setter that
 * store and return references unchanged, with no validation or derived values, and toString prints
 * them all.
 */
package com.prilemex.task.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.util.List;

/**
 * UserInfoBean here resolves to com.base.library.bean, not the com.ixmeno.attach.bean type that
 * UserRetBean holds, so the user values of the two beans have different types.
 */
public class UserTaskAnswerBean {
    /**
     * All three ids are primitive long, so an unset id reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private long id;
    private long task_id;
    private long user_id;
    private String content;
    /**
     * score is a long, and no setter limits its range.
     */
    private long score;
    private String remark;
    /**
     * remark_audio and annotation_resource are plain strings kept beside the lists
     * format_remark_audio and format_annotation_resource; nothing here keeps a string and its list
     * in step, so setting one leaves the other unchanged.
     */
    private String remark_audio;
    private String annotation_resource;
    private String repulse_content;
    private String title;
    private String tip;
    /**
     * Stored by reference, so changes made to the object after setUser are visible through
     * getUser.
     */
    private UserInfoBean user;
    private List<ResourceInfoNewTBean> format_remark_audio;
    private long resource_type;
    private List<ResourceInfoNewTBean> resource_list;
    /**
     * honor_flag is an int while the other numeric fields are long, so its setter takes only int
     * values.
     */
    private int honor_flag;
    private List<ResourceInfoNewTBean> format_annotation_resource;

    public String getAnnotation_resource() {
        return annotation_resource;
    }

    public String getContent() {
        return content;
    }

    public List<ResourceInfoNewTBean> getFormat_annotation_resource() {
        return format_annotation_resource;
    }

    public List<ResourceInfoNewTBean> getFormat_remark_audio() {
        return format_remark_audio;
    }

    public int getHonor_flag() {
        return honor_flag;
    }

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark_audio() {
        return remark_audio;
    }

    public String getRepulse_content() {
        return repulse_content;
    }

    public List<ResourceInfoNewTBean> getResource_list() {
        return resource_list;
    }

    public long getResource_type() {
        return resource_type;
    }

    public long getScore() {
        return score;
    }

    public long getTask_id() {
        return task_id;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAnnotation_resource(String annotation_resource) {
        this.annotation_resource = annotation_resource;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Like the other list setters, this keeps the caller's list itself; null is accepted and later
     * returned as null by the getter.
     */
    public void setFormat_annotation_resource(List<ResourceInfoNewTBean> format_annotation_resource) {
        this.format_annotation_resource = format_annotation_resource;
    }

    public void setFormat_remark_audio(List<ResourceInfoNewTBean> format_remark_audio) {
        this.format_remark_audio = format_remark_audio;
    }

    public void setHonor_flag(int honor_flag) {
        this.honor_flag = honor_flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark_audio(String remark_audio) {
        this.remark_audio = remark_audio;
    }

    public void setRepulse_content(String repulse_content) {
        this.repulse_content = repulse_content;
    }

    public void setResource_list(List<ResourceInfoNewTBean> resource_list) {
        this.resource_list = resource_list;
    }

    public void setResource_type(long resource_type) {
        this.resource_type = resource_type;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes but numbers, user and lists are not, so a
        // null string prints as 'null' in quotes, the same as the text null; the user and list
        // parts rely on those types' own toString.
        return "UserTaskAnswerBean{" +
                "id=" + id +
                ", task_id=" + task_id +
                ", user_id=" + user_id +
                ", content='" + content + '\'' +
                ", score=" + score +
                ", remark='" + remark + '\'' +
                ", remark_audio='" + remark_audio + '\'' +
                ", annotation_resource='" + annotation_resource + '\'' +
                ", repulse_content='" + repulse_content + '\'' +
                ", title='" + title + '\'' +
                ", tip='" + tip + '\'' +
                ", user=" + user +
                ", format_remark_audio=" + format_remark_audio +
                ", resource_type=" + resource_type +
                ", resource_list=" + resource_list +
                ", honor_flag=" + honor_flag +
                ", format_annotation_resource=" + format_annotation_resource +
                '}';
    }
}
