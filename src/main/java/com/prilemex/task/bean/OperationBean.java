/*
 * Holds one resource record with its identity, classification, timestamps, counts and a set of web
 * addresses, plus a nested ModifyAuthInfoBean for the edit-permission window. Every member is a
 * private field with a plain getter and setter, with no logic, validation or conversion. Most
 * identifiers and times are kept as strings and a few counts as ints. Three members are loosely
 * typed as Object or List<?>, so readers must check runtime types before using them.
 */
package com.prilemex.task.bean;

import java.util.List;

public class OperationBean {

    /**
     * Identifiers such as domain_id, id, node_src_id, obj_type_id, stage_id and subject_id are
     * strings, so compare them with equals rather than == and parse them before any numeric use.
     */
    private String domain_id;
    private String face;
    private String face_md;
    /**
     * The three time fields are strings that this class never parses, so ordering or arithmetic on
     * them needs conversion first.
     */
    private String format_ctime;
    private String format_mtime;
    private String format_publish_time;
    private String grade;
    private String id;
    private String name;
    private String node_src_id;
    private String obj_type_id;
    /**
     * score and study_user_count are ints and read 0 when never set, while visitor_nr below is a
     * string, so these counts need different handling.
     */
    private int score;
    private String stage;
    private String stage_id;
    private int study_user_count;
    private String subject;
    private String subject_id;
    /**
     * Declared as Object, so the value may be of any type; check it with instanceof before
     * casting.
     */
    private Object type_name;
    private String type_show_class;
    /**
     * The address fields from here to web_update_url are independent strings; nothing here checks
     * their format or whether any of them is present.
     */
    private String url;
    private String weike_download_url;
    private String webapp_url;
    private String web_detail_url;
    private String web_statistics_url;
    private String web_update_url;
    /**
     * A count held as a string, unlike study_user_count; parse it before doing arithmetic, and
     * expect parsing to fail on null or non-numeric text.
     */
    private String visitor_nr;
    private ModifyAuthInfoBean modify_auth_info;
    /**
     * With a wildcard element type, items can only be read as Object, and setCourseware accepts a
     * list of any element type.
     */
    private List<?> courseware;
    /**
     * Uses the same wildcard typing as courseware, so each question must be type-checked before
     * use.
     */
    private List<?> questions;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public List<?> getCourseware() {
        return courseware;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public String getFace() {
        return face;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public String getFormat_publish_time() {
        return format_publish_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public ModifyAuthInfoBean getModify_auth_info() {
        return modify_auth_info;
    }

    public String getName() {
        return name;
    }

    public String getNode_src_id() {
        return node_src_id;
    }

    public String getObj_type_id() {
        return obj_type_id;
    }

    public List<?> getQuestions() {
        return questions;
    }

    public int getScore() {
        return score;
    }

    public String getStage() {
        return stage;
    }

    public String getStage_id() {
        return stage_id;
    }

    public int getStudy_user_count() {
        return study_user_count;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public Object getType_name() {
        return type_name;
    }

    public String getType_show_class() {
        return type_show_class;
    }

    public String getUrl() {
        return url;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public String getWeb_statistics_url() {
        return web_statistics_url;
    }

    public String getWeb_update_url() {
        return web_update_url;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public String getWeike_download_url() {
        return weike_download_url;
    }

    public void setCourseware(List<?> courseware) {
        this.courseware = courseware;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setFormat_publish_time(String format_publish_time) {
        this.format_publish_time = format_publish_time;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModify_auth_info(ModifyAuthInfoBean modify_auth_info) {
        this.modify_auth_info = modify_auth_info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_src_id(String node_src_id) {
        this.node_src_id = node_src_id;
    }

    public void setObj_type_id(String obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setQuestions(List<?> questions) {
        this.questions = questions;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStudy_user_count(int study_user_count) {
        this.study_user_count = study_user_count;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setType_name(Object type_name) {
        this.type_name = type_name;
    }

    public void setType_show_class(String type_show_class) {
        this.type_show_class = type_show_class;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }

    public void setWeb_statistics_url(String web_statistics_url) {
        this.web_statistics_url = web_statistics_url;
    }

    public void setWeb_update_url(String web_update_url) {
        this.web_update_url = web_update_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public void setWeike_download_url(String weike_download_url) {
        this.weike_download_url = weike_download_url;
    }

    /**
     * Static nested holder for the modification-permission details, so it needs no enclosing
     * OperationBean instance.
     */
    public static class ModifyAuthInfoBean {

        /**
         * Typed as Object like type_name, so its runtime type is whatever was assigned; check it
         * before casting.
         */
        private Object auth_id;
        /**
         * The start and end times are strings; deciding whether a moment falls inside the window
         * means parsing both, which this class does not do.
         */
        private String modify_auth_start_time;
        private String modify_auth_end_time;
        /**
         * Stored beside the two times as a separate string; the class derives nothing between
         * them.
         */
        private String format_data;

        public Object getAuth_id() {
            return auth_id;
        }

        public String getFormat_data() {
            return format_data;
        }

        public String getModify_auth_end_time() {
            return modify_auth_end_time;
        }

        public String getModify_auth_start_time() {
            return modify_auth_start_time;
        }

        public void setAuth_id(Object auth_id) {
            this.auth_id = auth_id;
        }

        public void setFormat_data(String format_data) {
            this.format_data = format_data;
        }

        public void setModify_auth_end_time(String modify_auth_end_time) {
            this.modify_auth_end_time = modify_auth_end_time;
        }

        public void setModify_auth_start_time(String modify_auth_start_time) {
            this.modify_auth_start_time = modify_auth_start_time;
        }
    }
}
