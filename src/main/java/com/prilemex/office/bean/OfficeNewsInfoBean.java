/*
 * Holds one news article as data: identity and type, title and credits, body and audio text, owner
 * and school scope, read count, teacher, student and parent flags, raw and formatted times,
 * status, links, and abstract. All fields are private and reached only through getters and setters
 * that store and return values unchanged, with no checks. Gson's SerializedName annotation maps
 * the JSON key "abstract", a reserved word in Java, onto abstract_info.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;

public class OfficeNewsInfoBean {
    private long id;
    private String global_code;
    private int type;
    private String title;
    private String origin;
    private String author;
    private String photograph;
    private String logo_md;
    private String content;
    private String audio_content;
    /**
     * resource is a String here, unlike the material beans where resource is an object, so any
     * structure it holds is not parsed by this class.
     */
    private String resource;
    private long user_id;
    private long school_id;
    private long department_id;
    /**
     * Stored as a long; nothing in this class increments it.
     */
    private long read_nr;
    /**
     * The three flags are plain ints with no allowed values enforced, so any int is accepted.
     */
    private int teacher_flag;
    private int student_flag;
    private int parent_flag;
    /**
     * ctime and mtime are raw longs, while format_ctime is a separate String; setting one does not
     * update the other.
     */
    private long ctime;
    private long mtime;
    private int status;
    private String format_ctime;
    private String logo_url;
    private String webapp_detail_url;
    /**
     * Gson reads and writes this field under the key "abstract", because a Java field cannot take
     * that reserved word as its name.
     */
    @SerializedName("abstract")
    private String abstract_info;
    private int visit_flag;

    /**
     * Returns the value Gson bound from the "abstract" key; if that key was absent, Gson leaves
     * the field null.
     */
    public String getAbstract_info() {
        return abstract_info;
    }

    public String getAudio_content() {
        return audio_content;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw stored value with no unit conversion or formatting.
     */
    public long getCtime() {
        return ctime;
    }

    public long getDepartment_id() {
        return department_id;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getGlobal_code() {
        return global_code;
    }

    public long getId() {
        return id;
    }

    public String getLogo_md() {
        return logo_md;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public long getMtime() {
        return mtime;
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

    public long getRead_nr() {
        return read_nr;
    }

    public String getResource() {
        return resource;
    }

    public long getSchool_id() {
        return school_id;
    }

    public int getStatus() {
        return status;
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

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getVisit_flag() {
        return visit_flag;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * Changes what Gson writes under the "abstract" key when this bean is serialized.
     */
    public void setAbstract_info(String abstract_info) {
        this.abstract_info = abstract_info;
    }

    public void setAudio_content(String audio_content) {
        this.audio_content = audio_content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDepartment_id(long department_id) {
        this.department_id = department_id;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    /**
     * No uniqueness or sign check is made; zero or a negative id is stored as given.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLogo_md(String logo_md) {
        this.logo_md = logo_md;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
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

    public void setRead_nr(long read_nr) {
        this.read_nr = read_nr;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    /**
     * Stored as given, since status has no fixed range in this class.
     */
    public void setStatus(int status) {
        this.status = status;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * visit_flag is the last field declared and the last one printed.
     */
    public void setVisit_flag(int visit_flag) {
        this.visit_flag = visit_flag;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    /**
     * Prints all 26 fields in declaration order and quotes strings, so a null title shows as
     * title='null'. content is printed in full and can make the line long.
     */
    @Override
    public String toString() {
        return "OfficeNewsInfoBean{" +
                "id=" + id +
                ", global_code='" + global_code + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", origin='" + origin + '\'' +
                ", author='" + author + '\'' +
                ", photograph='" + photograph + '\'' +
                ", logo_md='" + logo_md + '\'' +
                ", content='" + content + '\'' +
                ", audio_content='" + audio_content + '\'' +
                ", resource='" + resource + '\'' +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", department_id=" + department_id +
                ", read_nr=" + read_nr +
                ", teacher_flag=" + teacher_flag +
                ", student_flag=" + student_flag +
                ", parent_flag=" + parent_flag +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", abstract_info='" + abstract_info + '\'' +
                ", visit_flag=" + visit_flag +
                '}';
    }
}
