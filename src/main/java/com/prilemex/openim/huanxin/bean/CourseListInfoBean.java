/*
 * Course detail response that adds more than thirty course fields and a list of grade entries to
 * the inherited error code and message, with plain getters and setters. Most counts, prices and
 * limits are kept as Strings. The agree flag, the comment and open class counts and the
 * appointment flag are ints, and the distance and coordinates are floats, so callers must parse
 * the String ones before any arithmetic. toString prints every course field except latitude and
 * longitude, and leaves out the inherited error fields.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * 课程详情
 */
public class CourseListInfoBean extends AbstractBaseBean {
    private static final long serialVersionUID = -5651563430885909141L;
    /**
     * id	课程id
     * name	课程名字
     * type	课程类型
     * description	课程描述
     * auth_id	作者id
     * user_id	创始人id
     * class_id	所属班群id
     * school_id	所属学校id
     * assistant_ids	协作者id列表
     * subject_id	主科目
     * category_id	一级目录
     * stage_ids	所属维度id列表
     * least_nr	预约最少人数
     * most_nr	预约最多人数
     * credit	学习费用
     * openlesson_nr	开课次数
     * openlesson_hour	开课时长
     * price	费用
     * score	分数
     * star	五星
     * visitor_nr	查看次数
     * agree_nr	点赞次数
     * disagree_nr	点踩次数
     * face	封面
     * is_agree	是否点赞
     * comment_count	评论数量
     *
     */
    private String id;
    private String name;
    private String type;
    private String description;
    /**
     * auth_id and user_id are stored separately, and nothing here keeps them equal.
     */
    private String auth_id;
    private String user_id;
    /**
     * class_id and school_id are Strings here, while CreateedClassBean stores class_id as an int,
     * so matching the two needs a conversion.
     */
    private String class_id;
    private String school_id;
    /**
     * Both are single Strings, so any split into separate ids happens outside this class.
     */
    private String assistant_ids;
    private String subject_id;
    private String category_id;
    private String stage_ids;
    /**
     * Stored as Strings; compared as text, "10" comes before "9", so parse both before checking a
     * booking count against them.
     */
    private String least_nr;

    private String most_nr;
    private String credit;
    private String openlesson_nr;
    private String openlesson_hour;
    /**
     * price, credit, score and star are Strings too, so a value such as "12.50" must be parsed
     * before any sum or comparison.
     */
    private String price;
    private String score;
    private String star;
    /**
     * visitor_nr, agree_nr and disagree_nr are String counts while comment_count is an int, so
     * changing one of these counts locally means parsing, adjusting and reformatting it.
     */
    private String visitor_nr;
    private String agree_nr;
    private String disagree_nr;
    private String face;
    /**
     * Int flag; an absent value stays 0, which reads the same as an explicit 0.
     */
    private int is_agree;
    private int comment_count;
    /**
     * These two counts are ints, unlike the String counts above, and default to 0.
     */
    private int openclass_count;
    private int openclass_appointment_count;
    private int is_appointment;//是否可以预约
    private String address;
    /**
     * Only stored; nothing in this class derives it from latitude and longitude.
     */
    private float distance;

    private float latitude;//纬度
    /**
     * A float keeps about seven significant digits. For a value between 64 and 128, neighbouring
     * floats are 2^-17 apart, about 0.0000076 degrees, so coordinates with more decimals are
     * rounded when stored.
     */
    private float longitude;//经度


    /**
     * Null until setGrades is called; toString prints it through List.toString.
     */
    private List<CourseListInfoGradesBean> grades;

    public String getAddress() {
        return address;
    }

    public String getAgree_nr() {
        return agree_nr;
    }

    public String getAssistant_ids() {
        return assistant_ids;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCredit() {
        return credit;
    }

    public String getDescription() {
        return description;
    }

    public String getDisagree_nr() {
        return disagree_nr;
    }

    public float getDistance() {
        return distance;
    }

    public String getFace() {
        return face;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<CourseListInfoGradesBean> getGrades() {
        return grades;
    }

    public String getId() {
        return id;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public int getIs_appointment() {
        return is_appointment;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getLeast_nr() {
        return least_nr;
    }

    /**
     * Returns the float as stored, already rounded as described at the field.
     */
    public float getLongitude() {
        return longitude;
    }

    public String getMost_nr() {
        return most_nr;
    }

    public String getName() {
        return name;
    }

    public int getOpenclass_appointment_count() {
        return openclass_appointment_count;
    }

    public int getOpenclass_count() {
        return openclass_count;
    }

    public String getOpenlesson_hour() {
        return openlesson_hour;
    }

    public String getOpenlesson_nr() {
        return openlesson_nr;
    }

    public String getPrice() {
        return price;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getScore() {
        return score;
    }

    public String getStage_ids() {
        return stage_ids;
    }

    public String getStar() {
        return star;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public void setAssistant_ids(String assistant_ids) {
        this.assistant_ids = assistant_ids;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisagree_nr(String disagree_nr) {
        this.disagree_nr = disagree_nr;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Keeps the passed list by reference, so later changes to it by the caller are visible through
     * getGrades.
     */
    public void setGrades(List<CourseListInfoGradesBean> grades) {
        this.grades = grades;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public void setIs_appointment(int is_appointment) {
        this.is_appointment = is_appointment;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLeast_nr(String least_nr) {
        this.least_nr = least_nr;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMost_nr(String most_nr) {
        this.most_nr = most_nr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenclass_appointment_count(int openclass_appointment_count) {
        this.openclass_appointment_count = openclass_appointment_count;
    }

    public void setOpenclass_count(int openclass_count) {
        this.openclass_count = openclass_count;
    }

    public void setOpenlesson_hour(String openlesson_hour) {
        this.openlesson_hour = openlesson_hour;
    }

    public void setOpenlesson_nr(String openlesson_nr) {
        this.openlesson_nr = openlesson_nr;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStage_ids(String stage_ids) {
        this.stage_ids = stage_ids;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    @Override
    public String toString() {
        // Null String fields print as "null", and grades prints each element with that element's
        // own toString.
        return "CourseListInfoBean [id=" + id + ", name=" + name + ", type="
                + type + ", description=" + description + ", auth_id="
                + auth_id + ", user_id=" + user_id + ", class_id=" + class_id
                + ", school_id=" + school_id + ", assistant_ids="
                + assistant_ids + ", subject_id=" + subject_id
                + ", category_id=" + category_id + ", stage_ids=" + stage_ids
                + ", least_nr=" + least_nr + ", most_nr=" + most_nr
                + ", credit=" + credit + ", openlesson_nr=" + openlesson_nr
                + ", openlesson_hour=" + openlesson_hour + ", price=" + price
                + ", score=" + score + ", star=" + star + ", visitor_nr="
                + visitor_nr + ", agree_nr=" + agree_nr + ", disagree_nr="
                + disagree_nr + ", face=" + face + ", is_agree=" + is_agree
                + ", comment_count=" + comment_count + ", openclass_count="
                + openclass_count + ", openclass_appointment_count="
                + openclass_appointment_count + ", is_appointment="
                + is_appointment + ", address=" + address + ", distance="
                + distance + ", grades=" + grades + "]";
    }

}
