/*
 * Holds one record with ids, names, counters, times and a nested UserInfoBean, as private fields
 * with exactly one getter and one setter each. Several numeric fields sit beside string fields
 * with related names, such as stage_id and stage_name, ctime and format_ctime, and start_time,
 * end_time and the format_range_time strings. Each is stored on its own, so setting one never
 * updates the other. No setter checks its input, and toString prints all fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

/**
 * 教学计划
 */
public class TeachMetaBean {

    private long id;
    /**
     * Held as a long code, not a string, and 0 when unset.
     */
    private long language;
    private long type;
    private long target_id;
    private String name;
    private String description;
    private String face_md;
    private long live_id;
    private long stage_id;
    private long grade_id;
    private long subject_id;
    /**
     * user_id and the nested user are separate fields; setUser does not change user_id, so code
     * that reads both cannot rely on them matching.
     */
    private long user_id;
    private long class_id;
    private long school_id;
    private long semester_id;
    private long flag;
    /**
     * Counters are stored as given. If a caller divides by total_nr and it was never set, long
     * division by 0 throws ArithmeticException; for example, 3 / 0 fails rather than yielding a
     * value.
     */
    private long real_nr;
    private long total_nr;
    private long playback_nr;
    /**
     * There is no check that start_time is not after end_time, and both are 0 until set.
     */
    private long start_time;
    private long end_time;
    private long ctime;
    /**
     * Stored as its own string beside ctime; setCtime leaves it unchanged.
     */
    private String format_ctime;
    private String face_url;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String course_times;
    /**
     * The three range strings are independent of each other and of start_time and end_time.
     */
    private String format_range_time_day;
    private String format_range_time_hour;
    private String format_range_time;
    /**
     * Name strings are stored separately from stage_id, grade_id and subject_id, and stay null
     * until set.
     */
    private String stage_name;
    private String grade_name;
    private String subject_name;
    private UserInfoBean user;


    /**
     * Getters return fields as stored, with no defaults filled in: unset strings and user come
     * back null, and unset longs come back 0.
     */
    public long getClass_id() {
        return class_id;
    }

    public String getCourse_times() {
        return course_times;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFace_url() {
        return face_url;
    }

    public long getFlag() {
        return flag;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_range_time() {
        return format_range_time;
    }

    public String getFormat_range_time_day() {
        return format_range_time_day;
    }

    public String getFormat_range_time_hour() {
        return format_range_time_hour;
    }

    public long getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public long getId() {
        return id;
    }

    public long getLanguage() {
        return language;
    }

    public long getLive_id() {
        return live_id;
    }

    public String getName() {
        return name;
    }

    public long getPlayback_nr() {
        return playback_nr;
    }

    public long getReal_nr() {
        return real_nr;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getSemester_id() {
        return semester_id;
    }

    public long getStage_id() {
        return stage_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public long getTarget_id() {
        return target_id;
    }

    public long getTotal_nr() {
        return total_nr;
    }

    public long getType() {
        return type;
    }

    /**
     * Returns the nested bean itself, so edits made through it change this record's user.
     */
    public UserInfoBean getUser() {
        return user;
    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * Setters store each argument as given, including null for strings and user.
     */
    public void setClass_id(long class_id) {
        this.class_id = class_id;
    }

    public void setCourse_times(String course_times) {
        this.course_times = course_times;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_range_time(String format_range_time) {
        this.format_range_time = format_range_time;
    }

    public void setFormat_range_time_day(String format_range_time_day) {
        this.format_range_time_day = format_range_time_day;
    }

    public void setFormat_range_time_hour(String format_range_time_hour) {
        this.format_range_time_hour = format_range_time_hour;
    }

    public void setGrade_id(long grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(long language) {
        this.language = language;
    }

    public void setLive_id(long live_id) {
        this.live_id = live_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayback_nr(long playback_nr) {
        this.playback_nr = playback_nr;
    }

    public void setReal_nr(long real_nr) {
        this.real_nr = real_nr;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSemester_id(long semester_id) {
        this.semester_id = semester_id;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public void setTotal_nr(long total_nr) {
        this.total_nr = total_nr;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * A null user prints as user=null, because string concatenation turns a null reference into
     * null rather than throwing.
     */
    @Override
    public String toString() {
        return "TeachMetaBean{" +
                "id=" + id +
                ", language=" + language +
                ", type=" + type +
                ", target_id=" + target_id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", face_md='" + face_md + '\'' +
                ", live_id=" + live_id +
                ", stage_id=" + stage_id +
                ", grade_id=" + grade_id +
                ", subject_id=" + subject_id +
                ", user_id=" + user_id +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", semester_id=" + semester_id +
                ", flag=" + flag +
                ", real_nr=" + real_nr +
                ", total_nr=" + total_nr +
                ", playback_nr=" + playback_nr +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", face_url='" + face_url + '\'' +
                ", course_times='" + course_times + '\'' +
                ", format_range_time_day='" + format_range_time_day + '\'' +
                ", format_range_time_hour='" + format_range_time_hour + '\'' +
                ", format_range_time='" + format_range_time + '\'' +
                ", stage_name='" + stage_name + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", user=" + user +
                '}';
    }

}
