/*
 * Holds one resource record as plain mutable fields with getter and setter pairs, plus a nested
 * Stat of counters. Most accessors read or write their field unchanged. getShow_type is the
 * exception: it derives its value from resource_type and resource_target_type and does not return
 * the stored show_type. Two accessor pairs share webapp_detail_url, so a write through either name
 * is seen by both getters. The class is Serializable, and so is Stat, so a whole record with its
 * stat can go through Java serialization; fields stay 0 or null until set.
 */
package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so every record is filled through its setters
 * after construction.
 */
public class Resource implements Serializable {
    private int id;
    private int auth_id;
    private String title;
    private int resource_type;
    private int resource_id; // 资源 id
    private String description;
    private String content;
    private int from_id;
    private String resource_url;
    private String webapp_detail_url; //内容详情web地址
    private String webapp_user_url; //个人主页URL
    private String webapp_question_url;
    private int type;
    /**
     * Separate from resource_ids below: each has its own accessors, and setting one leaves the
     * other unchanged.
     */
    private String resourceIds;
    private String resource_ids;
    /**
     * Null until setStat is called; getStat then returns that same instance, so changes made
     * through it show in this record.
     */
    private Stat stat;
    private String publish_status;
    private String task_id;
    private int resource_target_type;
    private int resource_target_id;
    /**
     * Written only by setShow_type and read only by toString; getShow_type never reads it, so the
     * value stored here can differ from what getShow_type reports.
     */
    private int show_type;
    private int finish_status;
    private String reportTaskId;

    // resource type 11 is shown as the type of its target
    public int getShow_type() {
        // Example: resource_type 11 with resource_target_type 4 yields 4, while resource_type 7
        // yields 7 whatever the target type is. The result is computed on each call, so it changes
        // as soon as either type setter runs.
        return resource_type == 11 ? resource_target_type : resource_type;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public int getFinish_status() {
        return finish_status;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getId() {
        return id;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public String getReportTaskId() {
        return reportTaskId;
    }

    public String getResourceIds() {
        return resourceIds;
    }

    public int getResource_id() {
        return resource_id;
    }

    public String getResource_ids() {
        return resource_ids;
    }

    public int getResource_target_id() {
        return resource_target_id;
    }

    public int getResource_target_type() {
        return resource_target_type;
    }

    public int getResource_type() {
        return resource_type;
    }

    public String getResource_url() {
        return resource_url;
    }

    public Stat getStat() {
        return stat;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Alias of getWebapp_detail_url: both return the same webapp_detail_url field.
     */
    public String getWebDetailUrl() {
        return this.webapp_detail_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public String getWebapp_question_url() {
        return this.webapp_question_url;
    }

    public String getWebapp_user_url() {
        return webapp_user_url;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinish_status(int finish_status) {
        this.finish_status = finish_status;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    public void setReportTaskId(String reportTaskId) {
        this.reportTaskId = reportTaskId;
    }

    public void setResourceIds(String resourceIds) {
        this.resourceIds = resourceIds;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_ids(String resource_ids) {
        this.resource_ids = resource_ids;
    }

    public void setResource_target_id(int resource_target_id) {
        this.resource_target_id = resource_target_id;
    }

    public void setResource_target_type(int resource_target_type) {
        this.resource_target_type = resource_target_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes the same field as setWebapp_detail_url, so whichever of the two runs last decides the
     * value.
     */
    public void setWebDetailUrl(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public void setWebapp_question_url(String webapp_question_url) {
        this.webapp_question_url = webapp_question_url;
    }

    public void setWebapp_user_url(String webapp_user_url) {
        this.webapp_user_url = webapp_user_url;
    }

    @Override
    public String toString() {
        // Lists every field except finish_status and reportTaskId. show_type here is the raw
        // field, which can differ from getShow_type, and stat is printed through its own string
        // form.
        return "Resource{" +
                "id=" + id +
                ", auth_id=" + auth_id +
                ", title='" + title + '\'' +
                ", resource_type=" + resource_type +
                ", resource_id=" + resource_id +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", from_id=" + from_id +
                ", resource_url='" + resource_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", webapp_user_url='" + webapp_user_url + '\'' +
                ", webapp_question_url='" + webapp_question_url + '\'' +
                ", type=" + type +
                ", resourceIds='" + resourceIds + '\'' +
                ", resource_ids='" + resource_ids + '\'' +
                ", stat=" + stat +
                ", publish_status='" + publish_status + '\'' +
                ", task_id='" + task_id + '\'' +
                ", resource_target_type=" + resource_target_type +
                ", resource_target_id=" + resource_target_id +
                ", show_type=" + show_type +
                '}';
    }
}
