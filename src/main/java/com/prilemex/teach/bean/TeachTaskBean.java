/*
 * Holds one teaching task as private fields, each with a plain getter and setter, plus a nested
 * TeachTaskStatBean of counters. No method checks, converts or copies anything. A setter stores
 * exactly what it is given, null included, and a getter returns the stored value or reference.
 */
package com.prilemex.teach.bean;

public class TeachTaskBean {

    /**
     * id identifies the task itself; auth_id is a separate number kept alongside it.
     */
    private long id;
    private long auth_id;
    private String title;
    /**
     * resource_type is a numeric code and resource_type_name its display text. They are set
     * independently, so changing one leaves the other as it was.
     */
    private long resource_type;
    private String resource_type_name;
    private long resource_id;
    private String description;
    private String content;
    /**
     * The URL string is stored as given, with no validation.
     */
    private String webapp_detail_url;
    private String stage_name;
    private String grade_name;
    private String subject_name;
    /**
     * activity_type, activity_id, activity_name and activity_description describe a linked
     * activity; all four may be unset at the same time.
     */
    private long activity_type;
    private long activity_id;
    private String activity_name;
    private String activity_description;
    /**
     * Two separate cover URLs are kept, and neither falls back to the other when it is null.
     */
    private String pad_cover_url;
    private String pad_teacher_cover_url;
    /**
     * A display string prepared elsewhere. It is never derived from publish_time here.
     */
    private String format_detail_time;
    /**
     * Raw numeric time. It starts at 0 when it is not set.
     */
    private long publish_time;
    /**
     * May be null when the task data has no stat object.
     */
    private TeachTaskStatBean stat;

    public String getActivity_description() {
        return activity_description;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public long getActivity_type() {
        return activity_type;
    }

    public long getAuth_id() {
        return auth_id;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getFormat_detail_time() {
        return format_detail_time;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public long getId() {
        return id;
    }

    public String getPad_cover_url() {
        return pad_cover_url;
    }

    public String getPad_teacher_cover_url() {
        return pad_teacher_cover_url;
    }

    /**
     * Returns the raw long; for display text use getFormat_detail_time, which is stored
     * separately.
     */
    public long getPublish_time() {
        return publish_time;
    }

    public long getResource_id() {
        return resource_id;
    }

    public long getResource_type() {
        return resource_type;
    }

    public String getResource_type_name() {
        return resource_type_name;
    }

    public String getStage_name() {
        return stage_name;
    }

    /**
     * Returns the same TeachTaskStatBean instance this task holds, so changes made through it show
     * here too.
     */
    public TeachTaskStatBean getStat() {
        return stat;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getTitle() {
        return title;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setActivity_description(String activity_description) {
        this.activity_description = activity_description;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_type(long activity_type) {
        this.activity_type = activity_type;
    }

    public void setAuth_id(long auth_id) {
        this.auth_id = auth_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_detail_time(String format_detail_time) {
        this.format_detail_time = format_detail_time;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPad_cover_url(String pad_cover_url) {
        this.pad_cover_url = pad_cover_url;
    }

    public void setPad_teacher_cover_url(String pad_teacher_cover_url) {
        this.pad_teacher_cover_url = pad_teacher_cover_url;
    }

    /**
     * Does not touch format_detail_time. Keep both values in step when changing the time.
     */
    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(long resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_type_name(String resource_type_name) {
        this.resource_type_name = resource_type_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    /**
     * Stores the reference without copying it, so the caller and this task share one stats object.
     */
    public void setStat(TeachTaskStatBean stat) {
        this.stat = stat;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    @Override
    public String toString() {
        // The nested stat prints through its own toString, or as null when it is absent.
        return "TeachTaskBean{" +
                "id=" + id +
                ", auth_id=" + auth_id +
                ", title='" + title + '\'' +
                ", resource_type=" + resource_type +
                ", resource_type_name='" + resource_type_name + '\'' +
                ", resource_id=" + resource_id +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", stage_name='" + stage_name + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", activity_type=" + activity_type +
                ", activity_id=" + activity_id +
                ", activity_name='" + activity_name + '\'' +
                ", activity_description='" + activity_description + '\'' +
                ", pad_cover_url='" + pad_cover_url + '\'' +
                ", pad_teacher_cover_url='" + pad_teacher_cover_url + '\'' +
                ", format_detail_time='" + format_detail_time + '\'' +
                ", publish_time=" + publish_time +
                ", stat=" + stat +
                '}';
    }
}
