/*
 * A Serializable holder for the data needed to publish one news item: text fields including a
 * photographer credit, a logo resource, attachments, one audio resource, three int visibility
 * flags and two plain strings for the chosen schools and visible objects. The getters and setters
 * only store and return values, with no checks or conversions. Writing an instance out with Java
 * serialization also requires each non-null field value, such as the resource beans and the
 * attachment list, to be serializable.
 */
package com.prilemex.office.bean;

import java.io.Serializable;
import java.util.List;

public class OfficePublishNewsBean implements Serializable {
    private String title;//标题
    private String origin;//来源
    private String author;//作者
    private String photograph;//摄影
    /**
     * logo_info and audio_info each hold one resource bean and stay null until set; nothing here
     * falls back to a default resource.
     */
    private OfficeResourceInfoBean logo_info;//图标
    private String content;//内容
    /**
     * The attachment list is kept by reference, so later changes by the caller show up here; it
     * stays null if never set.
     */
    private List<OfficeResourceInfoBean> enclosure_list;//附件
    private OfficeResourceInfoBean audio_info;//音频
    /**
     * These flags use underscore names, unlike teacherFlag, studentFlag and parentFlag in
     * OfficePublishAnnouncementBean. Code that moves flags between the two beans must map the
     * names by hand. Each flag is 0 until set, and nothing checks its range.
     */
    private int teacher_flag;//教师可见标志
    private int student_flag;//学生可见标志
    private int parent_flag;//家长可见标志
    /**
     * The selected schools are held as a single String. No parsing or splitting into separate ids
     * happens in this class.
     */
    private String school_ids;//选择的学校ID
    private String object_detail;//可见对象


    public OfficeResourceInfoBean getAudio_info() {
        return audio_info;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public List<OfficeResourceInfoBean> getEnclosure_list() {
        return enclosure_list;
    }

    public OfficeResourceInfoBean getLogo_info() {
        return logo_info;
    }

    public String getObject_detail() {
        return object_detail;
    }

    public String getOrigin() {
        return origin;
    }

    public int getParent_flag() {
        return parent_flag;
    }

    public String getPhotograph() {
        return photograph;
    }

    public String getSchool_ids() {
        return school_ids;
    }

    public int getStudent_flag() {
        return student_flag;
    }

    public int getTeacher_flag() {
        return teacher_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setAudio_info(OfficeResourceInfoBean audio_info) {
        this.audio_info = audio_info;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnclosure_list(List<OfficeResourceInfoBean> enclosure_list) {
        this.enclosure_list = enclosure_list;
    }

    public void setLogo_info(OfficeResourceInfoBean logo_info) {
        this.logo_info = logo_info;
    }

    public void setObject_detail(String object_detail) {
        this.object_detail = object_detail;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setParent_flag(int parent_flag) {
        this.parent_flag = parent_flag;
    }

    public void setPhotograph(String photograph) {
        this.photograph = photograph;
    }

    public void setSchool_ids(String school_ids) {
        this.school_ids = school_ids;
    }

    public void setStudent_flag(int student_flag) {
        this.student_flag = student_flag;
    }

    public void setTeacher_flag(int teacher_flag) {
        this.teacher_flag = teacher_flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // Prints every field except object_detail. Nested beans and the list print through their
        // own toString, and nulls print as "null".
        return "OfficePublishNewsBean{" +
                "title='" + title + '\'' +
                ", origin='" + origin + '\'' +
                ", author='" + author + '\'' +
                ", photograph='" + photograph + '\'' +
                ", logo_info=" + logo_info +
                ", content='" + content + '\'' +
                ", enclosure_list=" + enclosure_list +
                ", audio_info=" + audio_info +
                ", teacher_flag=" + teacher_flag +
                ", student_flag=" + student_flag +
                ", parent_flag=" + parent_flag +
                ", school_ids='" + school_ids + '\'' +
                '}';
    }
}
