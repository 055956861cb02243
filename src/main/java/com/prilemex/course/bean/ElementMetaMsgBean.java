/*
 * Holds one element message: ids and names for the element, its stage, grade, subject and teacher,
 * display texts, two time strings and an icon link, plus whether the element has been learned.
 * finish_status is meant to hold FINISH_STATUS_UNFINISH (0) or FINISH_STATUS_FINISH (1); a fresh
 * instance starts at 0, so an entry whose status was never set reads as not learned. The fields
 * are reached only through plain getters and setters, and toString prints all of them.
 */
package com.prilemex.course.bean;

/**
 * 元素消息的 bean
 */
public class ElementMetaMsgBean {

    /**
     * 表示未学习
     */
    public static final int FINISH_STATUS_UNFINISH = 0;
    /**
     * 表示已学习
     */
    public static final int FINISH_STATUS_FINISH = 1;
    /**
     * Primitive long, so an unset element id reads 0, as does teacher_id.
     */
    private long element_id;
    private String stage_name;
    private String grade_name;
    private String subject_name;
    private String detail;
    /**
     * ctime and format_ctime are separate plain Strings; neither is parsed here, and nothing
     * derives one from the other.
     */
    private String ctime;
    private long teacher_id;
    private String teacher_name;
    private String teacher_logo;
    private String title;
    private String description;
    private String format_ctime;
    /**
     * 元素是否已经学习
     */
    private int finish_status;
    private String icon_url;

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public long getElement_id() {
        return element_id;
    }

    /**
     * Returns the raw stored int; only 0 and 1 have named meanings, and any other value passes
     * through unchanged.
     */
    public int getFinish_status() {
        return finish_status;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getGrade_name() {
        return grade_name;
    }

    /**
     * Returns the stored text unchanged; nothing here checks that it is a valid link.
     */
    public String getIcon_url() {
        return icon_url;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public long getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_logo() {
        return teacher_logo;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTitle() {
        return title;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setElement_id(long element_id) {
        this.element_id = element_id;
    }

    /**
     * Accepts any int without checking it against the two FINISH_STATUS constants; e.g.
     * setFinish_status(2) is kept and later returned as 2.
     */
    public void setFinish_status(int finish_status) {
        this.finish_status = finish_status;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTeacher_id(long teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_logo(String teacher_logo) {
        this.teacher_logo = teacher_logo;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Quotes each String field, so a null String prints as 'null' and cannot be told apart from
     * the text null.
     */
    @Override
    public String toString() {
        return "ElementMetaMsgBean{" +
                "element_id=" + element_id +
                ", stage_name='" + stage_name + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", detail='" + detail + '\'' +
                ", ctime='" + ctime + '\'' +
                ", teacher_id=" + teacher_id +
                ", teacher_name='" + teacher_name + '\'' +
                ", teacher_logo='" + teacher_logo + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", finish_status=" + finish_status +
                ", icon_url='" + icon_url + '\'' +
                '}';
    }
}
