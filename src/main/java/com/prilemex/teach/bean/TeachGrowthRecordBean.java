/*
 * One growth record: ids for the record, user, target and action target, type and action codes, a
 * growth value, stage, grade and subject ids, a description, a raw ctime with its formatted
 * string, and a TeachTeachingInfo. Each of the fifteen private fields has one getter and one
 * setter, and toString lists them in declaration order.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;

public class TeachGrowthRecordBean
{
    private long id;
    private long user_id;
    /**
     * type, action_type and action_result are long codes with no constants here, so their meaning
     * depends on whatever assigns them.
     */
    private long type;
    private long target_id;
    private long action_type;
    private long action_target_id;
    private long action_result;
    /**
     * growth_value is a long here, as in TeachGrowthCenterStStatBean, but a String in
     * TeachGroupGrowthBean and TeachGroupGrowthUserBean, so moving values between them needs
     * parsing or formatting.
     */
    private long growth_value;
    /**
     * stage_id and grade_id are longs, matching TeachExamExaminationBean, while TeachGradeBean
     * keeps its id as a String.
     */
    private long stage_id;
    private long grade_id;
    private long subject_id;
    private String description;
    /**
     * ctime and format_ctime are set separately, and setCtime never touches format_ctime, so
     * changing one without the other leaves them disagreeing.
     */
    private long ctime;
    private String format_ctime;
    /**
     * teaching_info stays null until setTeaching_info runs, and toString then prints it as "null".
     */
    private TeachTeachingInfo teaching_info;

    public long getAction_result() {
        return action_result;
    }

    public long getAction_target_id() {
        return action_target_id;
    }

    public long getAction_type() {
        return action_type;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public long getGrade_id() {
        return grade_id;
    }

    public long getGrowth_value() {
        return growth_value;
    }

    public long getId() {
        return id;
    }

    public long getStage_id() {
        return stage_id;
    }

    public long getSubject_id() {
        return subject_id;
    }

    public long getTarget_id() {
        return target_id;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public long getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAction_result(long action_result) {
        this.action_result = action_result;
    }

    public void setAction_target_id(long action_target_id) {
        this.action_target_id = action_target_id;
    }

    public void setAction_type(long action_type) {
        this.action_type = action_type;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGrade_id(long grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrowth_value(long growth_value) {
        this.growth_value = growth_value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "TeachGrowthRecordBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", action_type=" + action_type +
                ", action_target_id=" + action_target_id +
                ", action_result=" + action_result +
                ", growth_value=" + growth_value +
                ", stage_id=" + stage_id +
                ", grade_id=" + grade_id +
                ", subject_id=" + subject_id +
                ", description='" + description + '\'' +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", teaching_info=" + teaching_info +
                '}';
    }
}
