/*
 * Carries one indicator record: ids for two parent levels and for stage, grade, subject, school,
 * project and node scopes, plus text, face fields, growth values, times and status. Every field is
 * public and also has a plain getter and setter, except scenes_rule and cur_growth_value, which
 * have neither and are reached only as fields. Nothing here checks or derives values, and toString
 * prints all fields.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;

/**
 * TeachIndicatorsSelectBean extends this class and reads these fields directly in its toString, so
 * renaming them or narrowing their access would break that subclass.
 */
public class TeachIndicatorsBean {

    /**
     * Long fields start at 0 when unset, so inside this class a 0 id cannot be told apart from an
     * id that was never supplied.
     */
    public long id;
    public long type;
    public String title;
    public String description;
    /**
     * face_md and face_url are separate strings; setting one leaves the other as it was.
     */
    public String face_md;
    /**
     * growth_value and cur_growth_value are stored independently; nothing here derives one from
     * the other or compares them.
     */
    public long growth_value;
    /**
     * 用户ID
     */
    public long user_id;
    public long first_level_parent_id;
    public long second_level_parent_id;
    public long used_nr;

    /**
     * Stage, grade and subject are kept as numeric ids only; this class holds no name strings for
     * them.
     */
    public long stage_id;
    public long grade_id;
    public long subject_id;

    public long school_id;
    public long flag;
    public long node_id;
    public long node_src_id;

    public long project_id;
    public long ctime;
    public long mtime;
    public long status;

    public String face_url;

    /**
     * 教学对象
     */
    public TeachTeachingInfo teaching_info;

    /**
     * 已拥有要素 >0表示拥有 0表示没有
     */
    public long having_flag;

    /**
     * Has no getter or setter, unlike most fields above, so it can only be read or written as a
     * public field.
     */
    public long scenes_rule;

    /**
     * Also reached only as a public field, with no accessor pair.
     */
    public long cur_growth_value;

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFace_url() {
        return face_url;
    }

    public long getFirst_level_parent_id() {
        return first_level_parent_id;
    }

    public long getFlag() {
        return flag;
    }

    public long getGrade_id() {
        return grade_id;
    }

    public long getGrowth_value() {
        return growth_value;
    }

    public long getHaving_flag() {
        return having_flag;
    }

    public long getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public long getNode_id() {
        return node_id;
    }

    public long getNode_src_id() {
        return node_src_id;
    }

    public long getProject_id() {
        return project_id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getSecond_level_parent_id() {
        return second_level_parent_id;
    }

    public long getStage_id() {
        return stage_id;
    }

    public long getStatus() {
        return status;
    }

    public long getSubject_id() {
        return subject_id;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this bean.
     */
    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public String getTitle() {
        return title;
    }

    public long getType() {
        return type;
    }

    public long getUsed_nr() {
        return used_nr;
    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * Each setter stores its argument as given, with no range check; for example, setCtime(-1)
     * leaves ctime at -1.
     */
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFirst_level_parent_id(long first_level_parent_id) {
        this.first_level_parent_id = first_level_parent_id;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setGrade_id(long grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrowth_value(long growth_value) {
        this.growth_value = growth_value;
    }

    public void setHaving_flag(long having_flag) {
        this.having_flag = having_flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setNode_id(long node_id) {
        this.node_id = node_id;
    }

    public void setNode_src_id(long node_src_id) {
        this.node_src_id = node_src_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSecond_level_parent_id(long second_level_parent_id) {
        this.second_level_parent_id = second_level_parent_id;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUsed_nr(long used_nr) {
        this.used_nr = used_nr;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Prints every field, including teaching_info through its own toString, and an unset
        // string prints inside the quotes as null; for example, an unset title shows as
        // title='null'.
        return "TeachIndicatorsBean{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", face_md='" + face_md + '\'' +
                ", growth_value=" + growth_value +
                ", user_id=" + user_id +
                ", first_level_parent_id=" + first_level_parent_id +
                ", second_level_parent_id=" + second_level_parent_id +
                ", used_nr=" + used_nr +
                ", stage_id=" + stage_id +
                ", grade_id=" + grade_id +
                ", subject_id=" + subject_id +
                ", school_id=" + school_id +
                ", flag=" + flag +
                ", node_id=" + node_id +
                ", node_src_id=" + node_src_id +
                ", project_id=" + project_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", face_url='" + face_url + '\'' +
                ", teaching_info=" + teaching_info +
                ", having_flag=" + having_flag +
                ", scenes_rule=" + scenes_rule +
                ", cur_growth_value=" + cur_growth_value +
                '}';
    }

}
