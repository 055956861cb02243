/*
 * Carries one course entry of a course list as a mutable bean: each field is set through its
 * setter and read back through its getter, with no validation or conversion in between. Most
 * numeric quantities, such as score, price, star and the member limits, are kept as strings, while
 * flags and counts are ints and coordinates and distance are floats, so callers parse the strings
 * themselves. The grades list is held by reference, and toString builds a one-line text dump of
 * the fields.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 课程列表中产品
 *
 */
public class CourseListInfoBean extends AbstractBaseBean {

    /**
     * Version identifier used by Java serialization; changing it makes data written under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -5651563430885909141L;
    /**
     * Course identifier kept as a string; nothing here checks that it is numeric or non-null.
     */
    private String id;
    private String name;// 课程名
    private String score;// 分数
    /**
     * Held as text, so a check on the course type needs string equality, e.g. "1".equals(type) for
     * the several-lesson case.
     */
    private String type;// 公开课的类型 0为一节课，1多节课
    private String description;// 课程描述
    private String auth_id;// 课程持有者的认证ID
    private String user_id;// 课程持有者的用户ID
    private String class_id;// 讲授者关联的班级ID
    private String school_id;// 讲授者关联的学校ID
    /**
     * Callers split on commas to get each ID, e.g. "12,15" yields "12" and "15"; a single ID
     * carries no comma.
     */
    private String assistant_ids;// 助教ID，多用逗号拼接
    private String subject_id;// 主要学科
    private String category_id;// 主要的知识点
    private String stage_ids;// 主要的学段ID，多用逗号拼接
    /**
     * Kept as text, so comparing least_nr with most_nr as strings misorders them:
     * "9".compareTo("10") is positive; parse both to numbers first.
     */
    private String least_nr;// 容纳的最少人数
    private String most_nr;// 容纳的最多人数
    private String credit;// 所需的积分
    private String openlesson_nr;// 课程节次数
    private String openlesson_hour;// 课程时长
    /**
     * Price and credit are strings, so arithmetic on them needs parsing, and a null or non-numeric
     * value makes Integer.parseInt or Double.parseDouble throw.
     */
    private String price;// 课程价格
    private String star;// 平均星级
    private String visitor_nr;// 关注人数
    private String agree_nr;// 点赞人数
    private String disagree_nr;// 反对人数
    private String face;// 封面图片
    /**
     * As an int it defaults to 0, so a bean never given this value reports not liked; the same
     * default of 0 applies to is_appointment and to the counts below.
     */
    private int is_agree;//1为已点赞，0为未点赞

    private int comment_count;// 评论数量
    private int openclass_count;// 班课数量
    private int openclass_appointment_count;// 班课预约数量
    private int is_appointment;// 1为是，0为否
    private String address;// 上课地点
    /**
     * A float holds about seven significant digits, so a coordinate near 116 degrees keeps steps
     * of roughly 0.00001 degrees.
     */
    private float latitude;// 纬度
    private float longitude;// 经度

    /**
     * Stored as supplied; nothing here derives it from latitude and longitude.
     */
    private float distance; // 上课地点距用户距离
    /**
     * Null until setGrades is called.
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
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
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
     * Keeps the given list by reference without copying; later changes made by the caller are
     * visible here.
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
        // Lists the fields roughly in declaration order but leaves out latitude and longitude;
        // grades is printed through the list's own toString, which calls each element's toString.
        return "CourseListInfoBean [id=" + id + ", name=" + name + ", type=" + type
                + ", description=" + description + ", auth_id=" + auth_id
                + ", user_id=" + user_id + ", class_id=" + class_id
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
