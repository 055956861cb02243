/*
 * Holds one resource record as a Serializable bean of ints, strings and a nested Stat, with a
 * getter and a setter for each field. getShow_type computes its result, choosing between
 * resource_type and resource_target_type, while the other getters return a stored field.
 * getWebDetailUrl and getWebapp_detail_url, with their setters, share the single webapp_detail_url
 * field. Serializing a Resource also writes its Stat, which is Serializable as well.
 */
package com.prilemex.course.bean;

import java.io.Serializable;

/**
 * 任务附件信息
 */
public class Resource implements Serializable {

    /**
     * int ids default to 0 when not set, so a 0 may mean unset rather than a real id.
     */
    private int id;
    private int auth_id;
    private String title;
    /**
     * This is the value getShow_type starts from; 11 is the only value that makes it return
     * resource_target_type instead.
     */
    private int resource_type;
    private String resource_type_name;
    private int resource_id;
    private String description;
    private String content;
    private String cover_url;
    private String pad_teacher_cover_url;
    private String pad_cover_url;
    private int from_id;
    private String resource_url;
    private String webapp_detail_url;
    private String webapp_user_url;
    private String webapp_question_url;
    /**
     * type is separate from resource_type and resource_target_type, and getShow_type never reads
     * it.
     */
    private int type;
    /**
     * resourceIds and resource_ids are two independent fields; setting one leaves the other as it
     * was.
     */
    private String resourceIds;
    private String resource_ids;
    /**
     * May be null when never set, so callers must check it before reading any counts.
     */
    private Stat stat;
    /**
     * publish_status, task_id and the activity fields are strings even where they hold
     * identifiers, unlike the int id fields above, so comparisons need equals rather than ==.
     */
    private String publish_status;
    private String task_id;
    private String activity_type;
    private String activity_id;
    private String activity_name;
    private String activity_description;
    /**
     * Ignored by getShow_type unless resource_type is 11; a Resource with nothing set has
     * resource_type 0, so getShow_type returns 0.
     */
    private int resource_target_type;
    private int resource_target_id;
    private int show_type;

    /**
     * For resource type 11 the target's type is shown instead.
     */
    public int getShow_type() {
        // Starts from resource_type and swaps in the target type only on an exact match:
        // resource_type 11 with resource_target_type 4 returns 4, while resource_type 5 returns 5
        // whatever resource_target_type holds.
        int type = resource_type;
        if (resource_type == 11) {
            type = resource_target_type;
        }
        return type;
    }

    public String getActivity_description() {
        return activity_description;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public String getContent() {
        return content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDescription() {
        return description;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getId() {
        return id;
    }

    public String getPad_cover_url() {
        return pad_cover_url;
    }

    public String getPad_teacher_cover_url() {
        return pad_teacher_cover_url;
    }

    public String getPublish_status() {
        return publish_status;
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

    public String getResource_type_name() {
        return resource_type_name;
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
     * Reads the same field as getWebapp_detail_url, so a value set through setWebDetailUrl or
     * setWebapp_detail_url comes back from both getters.
     */
    public String getWebDetailUrl() {
        return webapp_detail_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public String getWebapp_question_url() {
        return webapp_question_url;
    }

    public String getWebapp_user_url() {
        return webapp_user_url;
    }

    public void setActivity_description(String activity_description) {
        this.activity_description = activity_description;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPad_cover_url(String pad_cover_url) {
        this.pad_cover_url = pad_cover_url;
    }

    public void setPad_teacher_cover_url(String pad_teacher_cover_url) {
        this.pad_teacher_cover_url = pad_teacher_cover_url;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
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

    /**
     * The result of getShow_type is computed on each call, so changing resource_type to or from 11
     * changes it immediately.
     */
    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_type_name(String resource_type_name) {
        this.resource_type_name = resource_type_name;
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
     * Writes webapp_detail_url, the same field setWebapp_detail_url writes, so whichever of the
     * two is called last wins.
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
        // Builds the text from the stored fields; null strings appear as the word null between
        // quotes, and stat prints through Object's default toString, the class name and a hash
        // code, because Stat defines no toString.
        return "Resource{" +
            "id=" + id +
            ", auth_id=" + auth_id +
            ", title='" + title + '\'' +
            ", resource_type=" + resource_type +
            ", resource_type_name='" + resource_type_name + '\'' +
            ", resource_id=" + resource_id +
            ", description='" + description + '\'' +
            ", content='" + content + '\'' +
            ", cover_url='" + cover_url + '\'' +
            ", pad_teacher_cover_url='" + pad_teacher_cover_url + '\'' +
            ", pad_cover_url='" + pad_cover_url + '\'' +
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
            ", activity_type='" + activity_type + '\'' +
            ", activity_id='" + activity_id + '\'' +
            ", activity_name='" + activity_name + '\'' +
            ", activity_description='" + activity_description + '\'' +
            ", resource_target_type=" + resource_target_type +
            ", resource_target_id=" + resource_target_id +
            ", show_type=" + show_type +
            '}';
    }
}
