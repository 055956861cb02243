/*
 * Holds one exam question as plain fields read and written through getters and setters. The only
 * derived value is getDifficultDesc, which turns difficulty_id into a text label. Nested questions
 * sit in child, a list of this same type, so a question can form a tree of sub-questions. Tagged
 * knowledge items are kept as IdNameBean entries in knowledges. No method checks a range or keeps
 * two fields in step, so whoever fills the object decides what the values mean.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class ExamTopicInfoBean extends AbstractBaseBean {

    private int id;
    private int stage_id;
    private String content;
    private String show_content;
    private String hint;
    private int user_id;
    private String type;
    private int auth_id;
    private int type_id;
    private int subject_id;
    private int grade_id;
    private String grade_name;
    private int difficulty_id;
    private int school_id;
    private int class_id;
    /**
     * ctime and mtime are plain ints, and format_ctime is stored separately; nothing here derives
     * the formatted text from ctime, so setting one leaves the other unchanged.
     */
    private int ctime;
    private int mtime;
    private String province_name;
    private String city_name;
    private String district_name;
    private String format_ctime;
    private int status;
    private String show_answer;
    private String show_answer_hint;

    /**
     * Stays null until setKnowledges is called; the getter returns this same list reference, so
     * callers should check for null before iterating.
     */
    private List<IdNameBean> knowledges;
    /**
     * Each element has the same shape as its parent, so a full walk recurses through getChild and
     * stops at a null or empty list.
     */
    private List<ExamTopicInfoBean> child;
    public int getAuth_id() {
        return auth_id;
    }

    public List<ExamTopicInfoBean> getChild() {
        return child;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getContent() {
        return content;
    }

    public int getCtime() {
        return ctime;
    }

    /**
     * Maps difficulty_id 0 to 4 onto five labels that run from easiest to hardest, and maps any
     * other value to an unknown label. For example, 2 gives the middle label, while 5 or -1 falls
     * to default. An object whose difficulty was never set keeps the int default 0 and so reads as
     * the easiest label, not unknown.
     */
    public String getDifficultDesc(){
        switch(difficulty_id){
            case 0:
                return "简单";
            case 1:
                return "较简单";
            case 2:
                return "一般";
            case 3:
                return "较难";
            case 4:
                return "难";
            default:
                return "未知";
        }
    }
    public int getDifficulty_id() {
        return difficulty_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public List<IdNameBean> getKnowledges() {
        return knowledges;
    }

    public int getMtime() {
        return mtime;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getShow_answer() {
        return show_answer;
    }

    public String getShow_answer_hint() {
        return show_answer_hint;
    }

    public String getShow_content() {
        return show_content;
    }

    public int getStage_id() {
        return stage_id;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setChild(List<ExamTopicInfoBean> child) {
        this.child = child;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    /**
     * Accepts any int without a range check; values outside 0 to 4 show up only as the unknown
     * label from getDifficultDesc.
     */
    public void setDifficulty_id(int difficulty_id) {
        this.difficulty_id = difficulty_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * Independent of setCtime; updating the timestamp does not refresh this text, so both must be
     * set together.
     */
    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKnowledges(List<IdNameBean> knowledges) {
        this.knowledges = knowledges;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setShow_answer(String show_answer) {
        this.show_answer = show_answer;
    }

    public void setShow_answer_hint(String show_answer_hint) {
        this.show_answer_hint = show_answer_hint;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
