/*
 * Holds one entry of a results list, with every scalar value typed as String, plus a nested grade
 * object and a list of subject entries. Each field is public and also has a getter and setter, and
 * both paths use the same field, so values assigned directly show through the getters. Nothing
 * here parses, validates or derives one field from another, and the class does not override
 * toString.
 */
package com.prilemex.teach.bean;

import java.util.List;

/**
 * 我的成绩列表
 */
public class TeachResultDataBean {
    /**
     * Times, counts and rates arrive as text; callers that need numbers must parse them and handle
     * null themselves.
     */
    public String away_end_time;//手机接收任务信息截至时间
    public String away_start_time;//手机接收任务信息开始时间
    public String class_count;//班级数
    /**
     * class_ids is kept as one comma-separated string, not split into a list; for "3,7" the caller
     * splits it to get ids 3 and 7. class_count is a separate string and is not checked against
     * the number of ids.
     */
    public String class_ids;//班级IDs(逗号分割)
    public String ctime;//记录创建时间
    public String description;//描述
    public String domain;//域名
    public String end_time;
    public String examination_status;//考试状态
    /**
     * excellent_grade_rate, low_grade_rate and pass_grade_rate are three separate strings; nothing
     * here relates them to each other or checks their range.
     */
    public String excellent_grade_rate;//优秀率
    /**
     * format_ctime is a ready-made display string kept apart from ctime; setting ctime does not
     * update it.
     */
    public String format_ctime;
    /**
     * grade and subjects stay null until assigned, and the getters return the stored objects
     * themselves, so changes made through them affect this bean.
     */
    public TeachResultGradeBean grade;
    public String grade_id;
    /**
     * id is a String here, so compare ids with equals, not ==.
     */
    public String id;
    public String log_flag;
    public String low_grade_rate;//低分率
    public String mode;//类型
    public String mode_name;//功能模式名
    public String mtime;
    public String name;//任务/考试名
    public String node_id;//计划节点ID
    public String pass_grade_rate;//及格率
    public String project_id;
    public String rank_flag;
    public String school_id;
    public String select_flag;//是否学生可选
    public String semester_id;
    public String stage_id;
    public String start_time;
    /**
     * status and examination_status are independent strings, each set on its own.
     */
    public String status;
    /**
     * subject_ids and subjects are independent; nothing keeps the id string in step with the
     * entries of the list.
     */
    public String subject_ids;//学科id
    public List<TeachResultSubjectBean> subjects;
    public String topic_flag;
    /**
     * type is text, so compare it with "2" or "1" as strings, not as numbers.
     */
    public String type;//任务=2 测试=1
    public String user_id;//创建人
    /**
     * Both webapp fields hold URL strings used exactly as given; nothing checks their form.
     */
    public String webapp_detail_url;//网页url
    public String webapp_grade_rank;//网页成绩url

    /**
     * Getters return field values unchanged, including null for any field never set.
     */
    public String getAway_end_time() {
        return away_end_time;
    }

    public String getAway_start_time() {
        return away_start_time;
    }

    public String getClass_count() {
        return class_count;
    }

    public String getClass_ids() {
        return class_ids;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExamination_status() {
        return examination_status;
    }

    public String getExcellent_grade_rate() {
        return excellent_grade_rate;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public TeachResultGradeBean getGrade() {
        return grade;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getId() {
        return id;
    }

    public String getLog_flag() {
        return log_flag;
    }

    public String getLow_grade_rate() {
        return low_grade_rate;
    }

    public String getMode() {
        return mode;
    }

    public String getMode_name() {
        return mode_name;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getPass_grade_rate() {
        return pass_grade_rate;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getRank_flag() {
        return rank_flag;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSelect_flag() {
        return select_flag;
    }

    public String getSemester_id() {
        return semester_id;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject_ids() {
        return subject_ids;
    }

    public List<TeachResultSubjectBean> getSubjects() {
        return subjects;
    }

    public String getTopic_flag() {
        return topic_flag;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public String getWebapp_grade_rank() {
        return webapp_grade_rank;
    }

    /**
     * Setters replace the field with no checks, so an empty or null string is stored as is.
     */
    public void setAway_end_time(String away_end_time) {
        this.away_end_time = away_end_time;
    }

    public void setAway_start_time(String away_start_time) {
        this.away_start_time = away_start_time;
    }

    public void setClass_count(String class_count) {
        this.class_count = class_count;
    }

    public void setClass_ids(String class_ids) {
        this.class_ids = class_ids;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExamination_status(String examination_status) {
        this.examination_status = examination_status;
    }

    public void setExcellent_grade_rate(String excellent_grade_rate) {
        this.excellent_grade_rate = excellent_grade_rate;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGrade(TeachResultGradeBean grade) {
        this.grade = grade;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLog_flag(String log_flag) {
        this.log_flag = log_flag;
    }

    public void setLow_grade_rate(String low_grade_rate) {
        this.low_grade_rate = low_grade_rate;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setPass_grade_rate(String pass_grade_rate) {
        this.pass_grade_rate = pass_grade_rate;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setRank_flag(String rank_flag) {
        this.rank_flag = rank_flag;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSelect_flag(String select_flag) {
        this.select_flag = select_flag;
    }

    public void setSemester_id(String semester_id) {
        this.semester_id = semester_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject_ids(String subject_ids) {
        this.subject_ids = subject_ids;
    }

    /**
     * setSubjects stores the list reference it receives rather than a copy, so later changes to
     * the caller's list show up in this bean.
     */
    public void setSubjects(List<TeachResultSubjectBean> subjects) {
        this.subjects = subjects;
    }

    public void setTopic_flag(String topic_flag) {
        this.topic_flag = topic_flag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public void setWebapp_grade_rank(String webapp_grade_rank) {
        this.webapp_grade_rank = webapp_grade_rank;
    }


}
