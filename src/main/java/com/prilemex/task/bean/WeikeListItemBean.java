/*
 * Holds one list item: twenty-eight private fields, all strings except one list of
 * ResourceInfoBean, each reached through a getter and setter, plus five public long fields that
 * are read and written directly. There is no logic beyond storing values, and toString prints
 * every field, the public ones included.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every string and the list
 * null and every public long at 0.
 */
public class WeikeListItemBean {

    /**
     * id and user_id are strings here, unlike the long ids of UserTaskAnswerBean, so comparing ids
     * across the two beans needs a conversion.
     */
    private String id;
    private String name;
    private String description;
    private String auth_id;
    private String user_id;
    private String type_id;
    private String hint_at;
    /**
     * score, price, star, visitor_nr, study_user_count, agree_nr and weike_nr are all String, not
     * numeric; nothing here parses them, so any text, empty or null, is stored as given.
     */
    private String score;
    private String price;
    private String star;
    private String visitor_nr;
    /**
     * ctime, mtime, format_ctime and format_mtime are four separate fields; setting one does not
     * update any other.
     */
    private String ctime;
    private String mtime;
    private String status;
    private String obj_type_id;
    private String face;
    private String format_ctime;
    private String format_mtime;
    private String url;
    private String webapp_url;
    private String stage;
    private String grade;
    private String subject;
    private String study_user_count;
    /**
     * ResourceInfoBean is not imported, so it resolves to the type in this same package, not the
     * ResourceInfoNewTBean used by UserTaskAnswerBean.
     */
    private List<ResourceInfoBean> format_resources;
    /**
     * transcode_flag is a String while the five flag fields below are long; nothing here converts
     * between the two kinds.
     */
    private String transcode_flag;
    private String agree_nr;
    private String weike_nr;
    /**
     * These five public longs have no getters or setters and are read and assigned directly; they
     * default to 0, and no code here limits them to particular values.
     */
    public long share_flag;
    public long publish_flag;
    public long published_flag;
    public long active_flag;
    public long is_collection;

    /**
     * Getters return the stored reference as is, with no default substituted, so callers get null
     * for any field never set.
     */
    public String getAgree_nr() {
        return agree_nr;
    }

    public String getAuth_id() {
        return auth_id;
    }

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

    public List<ResourceInfoBean> getFormat_resources() {
        return format_resources;
    }

    public String getGrade() {
        return grade;
    }

    public String getHint_at() {
        return hint_at;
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

    public String getObj_type_id() {
        return obj_type_id;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getStage() {
        return stage;
    }

    public String getStar() {
        return star;
    }

    public String getStatus() {
        return status;
    }

    public String getStudy_user_count() {
        return study_user_count;
    }

    public String getSubject() {
        return subject;
    }

    public String getTranscode_flag() {
        return transcode_flag;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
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

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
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

    /**
     * Stores the caller's list itself rather than a copy, so later edits to it are seen through
     * getFormat_resources; null is kept as null.
     */
    public void setFormat_resources(List<ResourceInfoBean> format_resources) {
        this.format_resources = format_resources;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHint_at(String hint_at) {
        this.hint_at = hint_at;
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

    public void setObj_type_id(String obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudy_user_count(String study_user_count) {
        this.study_user_count = study_user_count;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTranscode_flag(String transcode_flag) {
        this.transcode_flag = transcode_flag;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    @Override
    public String toString() {
        // Strings are printed in single quotes, so a null string appears as 'null' and looks the
        // same as the text null; format_resources and the five public longs print unquoted, the
        // list through its elements' toString.
        return "WeikeListItemBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", auth_id='" + auth_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", hint_at='" + hint_at + '\'' +
                ", score='" + score + '\'' +
                ", price='" + price + '\'' +
                ", star='" + star + '\'' +
                ", visitor_nr='" + visitor_nr + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", obj_type_id='" + obj_type_id + '\'' +
                ", face='" + face + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", format_mtime='" + format_mtime + '\'' +
                ", url='" + url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", stage='" + stage + '\'' +
                ", grade='" + grade + '\'' +
                ", subject='" + subject + '\'' +
                ", study_user_count='" + study_user_count + '\'' +
                ", format_resources=" + format_resources +
                ", transcode_flag='" + transcode_flag + '\'' +
                ", agree_nr='" + agree_nr + '\'' +
                ", weike_nr='" + weike_nr + '\'' +
                ", share_flag=" + share_flag +
                ", publish_flag=" + publish_flag +
                ", published_flag=" + published_flag +
                ", active_flag=" + active_flag +
                ", is_collection=" + is_collection +
                '}';
    }
}
