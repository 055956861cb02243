/*
 * Holds one entry of an activity message list as plain mutable state. It has sixteen private
 * fields, each with a getter and a setter that only read or assign it, and a toString that prints
 * every field. Nothing checks or converts values, so a new instance has 0 in its numeric fields
 * and null in its strings until each setter is called.
 */
package com.prilemex.openim.bean;

/**
 *公告活动消息列表行为信息
 */

public class ActMessageListBean {
    /**
     * This is text, whereas type_id below is an int; the two are stored independently and nothing
     * here keeps them consistent.
     */
    private String type;
    private int type_id;
    /**
     * Declared long, like teacher_id, so values above 2147483647 fit; the other numeric fields are
     * int.
     */
    private long activity_id;
    private int status;
    private int sub_type;
    private String detail;

    /**
     * Three URL fields are kept side by side, and no getter falls back from one to another, so a
     * caller wanting a usable link must check each for null itself.
     */
    private String pad_webapp_detail_url;
    private String webapp_detail_url;
    private String qrcode_detail_webapp_url;
    private long teacher_id;
    private String teacher_name;
    private String teacher_logo;
    private String title;
    private String description;
    /**
     * Already-formatted time text; this class keeps no raw numeric time beside it, so nothing can
     * be recomputed from here.
     */
    private String format_ctime;
    private String status_tip;

    public long getActivity_id() {return activity_id;}
    public String getDescription() { return description; }
    public String getDetail() { return detail; }
    public String getFormat_ctime() { return format_ctime; }
    public String getPad_webapp_detail_url() { return pad_webapp_detail_url; }
    public String getQrcode_detail_webapp_url() { return qrcode_detail_webapp_url; }
    public int getStatus() { return status; }
    public String getStatus_tip() { return status_tip; }
    public int getSub_type() { return sub_type; }
    public long getTeacher_id() { return teacher_id; }
    public String getTeacher_logo() { return teacher_logo; }
    public String getTeacher_name() { return teacher_name; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public int getType_id() { return type_id; }
    public String getWebapp_detail_url() { return webapp_detail_url; }


    /**
     * Setters accept any value, including null or negative numbers, and store it unchanged.
     */
    public void setActivity_id(long activity_id) { this.activity_id = activity_id; }
    public void setDescription(String description) { this.description = description; }
    public void setDetail(String detail) { this.detail = detail; }
    public void setFormat_ctime(String format_ctime) { this.format_ctime = format_ctime; }
    public void setPad_webapp_detail_url(String pad_webapp_detail_url) { this.pad_webapp_detail_url = pad_webapp_detail_url; }
    public void setQrcode_detail_webapp_url(String qrcode_detail_webapp_url) { this.qrcode_detail_webapp_url = qrcode_detail_webapp_url; }
    public void setStatus(int status) { this.status = status; }
    public void setStatus_tip(String status_tip) { this.status_tip = status_tip; }
    public void setSub_type(int sub_type) { this.sub_type = sub_type; }
    public void setTeacher_id(long teacher_id) { this.teacher_id = teacher_id; }
    public void setTeacher_logo(String teacher_logo) { this.teacher_logo = teacher_logo; }
    public void setTeacher_name(String teacher_name) { this.teacher_name = teacher_name; }
    public void setTitle(String title) { this.title = title; }
    public void setType(String type) { this.type = type; }
    public void setType_id(int type_id) { this.type_id = type_id; }
    public void setWebapp_detail_url(String webapp_detail_url) { this.webapp_detail_url = webapp_detail_url; }

    /**
     * Strings are wrapped in single quotes and numbers left bare, so a null string prints as
     * 'null' inside quotes; fields appear in declaration order.
     */
    @Override
    public String toString() {
        return "ActMessageListBean{" +
                "type='" + type + '\'' +
                ", type_id=" + type_id +
                ", activity_id=" + activity_id +
                ", status=" + status +
                ", sub_type=" + sub_type +
                ", detail='" + detail + '\'' +
                ", pad_webapp_detail_url='" + pad_webapp_detail_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", qrcode_detail_webapp_url='" + qrcode_detail_webapp_url + '\'' +
                ", teacher_id=" + teacher_id +
                ", teacher_name='" + teacher_name + '\'' +
                ", teacher_logo='" + teacher_logo + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", status_tip='" + status_tip + '\'' +
                '}';
    }
}
