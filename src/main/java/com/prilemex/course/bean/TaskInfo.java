/*
 * Holds one task record as plain mutable fields, each with a getter and a setter, and does no
 * validation or conversion on either side. Times, identifiers and counters that arrive as text are
 * kept as String. obj_type_id, share_count and status are int, so they read 0 until set.
 * Implementing Serializable lets an instance go through Java serialization, which also needs the
 * resource list and every element in it to be serializable. The resource list is the only field
 * with any logic: its getter creates an empty list the first time it is read.
 */
package com.prilemex.course.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskInfo implements Serializable {
    /**
     * Field names use underscores and match the getter and setter suffixes exactly, so a rename
     * has to be made in all three places to keep the property name the same.
     */
    private String auth_id;

    private String category_id;

    private String class_id;

    private String course_id;

    private String course_name;

    /**
     * ctime and mtime sit beside format_ctime and format_mtime, but nothing here derives one from
     * the other, so the caller must set each of the four on its own.
     */
    private String ctime;

    private String description;

    private String face;

    private String format_ctime;

    private String format_mtime;

    private String grade_id;

    private String grade_name;

    private String id;

    private String mtime;

    private String name;

    /**
     * obj_type_id, share_count and status are primitives, so a value that was never set cannot be
     * told apart from an explicit 0.
     */
    private int obj_type_id;

    private String publish_status;

    /**
     * Can be null until getResource_list is first called, or after setResource_list(null).
     */
    private List<Resource> resource_list;

    private String school_id;

    private int share_count;

    private String stage_id;

    private String stage_name;

    private int status;

    private String subject_id;

    private String subject_name;

    private String url;

    private String user_id;

    private String version;

    private String visitor_nr;

    private String webapp_url;

    private String weike_nr;

    /**
     * Creates and stores an empty ArrayList when the field is null, so callers can add to the
     * returned list directly and later calls return that same instance. The null check is not
     * synchronized.
     */
    public List<Resource> getResource_list() {
        if (resource_list == null) {
            resource_list = new ArrayList<>();
        }
        return resource_list;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    /**
     * Returns the raw string exactly as it was set; no parsing or formatting happens here or in
     * the other time getters.
     */
    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFace() {
        return face;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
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

    public int getObj_type_id() {
        return obj_type_id;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public String getSchool_id() {
        return school_id;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVersion() {
        return version;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public String getWeike_nr() {
        return weike_nr;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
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

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    /**
     * Stores the given reference as is, including null, and a later getResource_list call replaces
     * null with a new empty list. Edits made through the getter change the very list passed in
     * here.
     */
    public void setResource_list(List<Resource> resource_list) {
        this.resource_list = resource_list;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public void setWeike_nr(String weike_nr) {
        this.weike_nr = weike_nr;
    }

}
