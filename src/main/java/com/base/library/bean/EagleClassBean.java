/*
 * Holds one class record as public fields, most of them with a setter and getter pair, and nests a
 * grade, two user records, teaching info, group info and a list of dynamics. Writing a field
 * directly and calling its setter store the same value, because every setter is a bare assignment
 * with no checks or side effects. GetClassBasicInfoRetBean carries one of these records and
 * GetMyClassRetBean carries a list of them. toString prints every field except manage_flag, in the
 * order of the sample payload above rather than the order the fields are declared.
 */
package com.base.library.bean;

import java.util.List;

/**
 * No field has an initializer, so a new instance holds 0, 0.0 or null until something assigns it.
 * A numeric field that was never set therefore reads as zero, and nothing tells it apart from a
 * real zero.
 */
public class EagleClassBean {
    /**
     * id  : 564d1324b45b9bd7158b4567
     * global_code  : 8c9a0c8c12397dadc5a5b26d5b5b61caf0a9c902
     * type  : 0
     * name  : 49班
     * alias  : null
     * title  : null
     * sequence  : 10
     * grade  : 0
     * school_id  : 564ccd4ab45b9b7d0c8b4567
     * stage_id  : 0
     * admin_id  : 564ce08db45b9b810c8b4567
     * monitor_id  : 56524968b45b9b610d8b456d
     * building_room_id  : 569b4628be8f771e2a8b4567
     * homepage_url  :
     * logo_url  :
     * teacher_nr  : 0
     * student_nr  : 1
     * parent_nr  : 1
     * member_nr  : 0
     * agree_nr  : 0
     * disagree_nr  : 0
     * address  :
     * description  : Class has classroom, actually is the most important for teenagers 日日被人挑战的HOTEL
     * report_nr  : 0
     * longitude  :
     * latitude  :
     * grade_info  :
     * classweek_id  : 0
     * member_count  : 1
     * growth_value  : 100.00
     * admin_info  :
     * deputy_admin_info  :
     * english_name  : English name 114
     * slogan  : 日日被人挑战的HOTEL
     * english_slogan  : Discover the world
     * teaching_info  :
     * group_info  :
     * dynamic_nr  : 0
     * dynamics  :
     * huanxin_id  :
     * group_id  : 0
     */
    public long grade;
    public String description;
    public long agree_nr;
    public long parent_nr;
    public long disagree_nr;
    /**
     * longitude and latitude are kept as text, not as numbers. Any numeric use has to parse them
     * and must cope with null or empty values.
     */
    public String longitude;
    /**
     * This field and the other nested objects (admin_info, grade_info, group_info,
     * deputy_admin_info) may be null. Callers must check before they reach into them, although
     * toString prints them as "null" without throwing.
     */
    public TeachTeachingInfo teaching_info;
    public long id;
    /**
     * growth_value is a double, so toString prints it in Java's default double form. A value of
     * 100 prints as 100.0, not with the two decimals shown in the sample.
     */
    public double growth_value;
    public UserInfoBean admin_info;
    public EagleGradeBean grade_info;
    /**
     * member_nr and member_count are separate fields. Nothing here keeps them equal, and neither
     * is computed from teacher_nr, student_nr or parent_nr.
     */
    public long member_nr;
    /**
     * dynamic_nr, dynamics, huanxin_id, group_id and manage_flag have no setter or getter. They
     * are reached only through the public field.
     */
    public long dynamic_nr;
    public String slogan;
    public long school_id;
    public long member_count;
    public String latitude;
    public long type;
    public long monitor_id;
    public String logo_url;
    public long stage_id;
    public BaseGroupInfoBean group_info;
    public long building_room_id;
    public String address;
    public String homepage_url;
    public String name;
    public String english_name;
    /**
     * The list may be null as well as empty. A caller that iterates it needs a null check first.
     */
    public List<SnsDynamicBean> dynamics;
    public String huanxin_id;
    public String english_slogan;
    public long classweek_id;
    public long admin_id;
    public int manage_flag;//1: the user manages this class
    public UserInfoBean deputy_admin_info;
    public long sequence;
    public long group_id;
    public String alias;
    public String global_code;
    public String title;
    public long teacher_nr;
    public long student_nr;
    public long report_nr;

    /**
     * Setters assign without validation, so a negative count or a null string is stored exactly as
     * given.
     */
    public void setGrade(long grade) {
        this.grade = grade;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAgree_nr(long agree_nr) {
        this.agree_nr = agree_nr;
    }

    public void setParent_nr(long parent_nr) {
        this.parent_nr = parent_nr;
    }

    public void setDisagree_nr(long disagree_nr) {
        this.disagree_nr = disagree_nr;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setGrowth_value(double growth_value) {
        this.growth_value = growth_value;
    }

    public void setAdmin_info(UserInfoBean admin_info) {
        this.admin_info = admin_info;
    }

    public void setGrade_info(EagleGradeBean grade_info) {
        this.grade_info = grade_info;
    }

    public void setMember_nr(long member_nr) {
        this.member_nr = member_nr;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setMember_count(long member_count) {
        this.member_count = member_count;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setMonitor_id(long monitor_id) {
        this.monitor_id = monitor_id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    public void setGroup_info(BaseGroupInfoBean group_info) {
        this.group_info = group_info;
    }

    public void setBuilding_room_id(long building_room_id) {
        this.building_room_id = building_room_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHomepage_url(String homepage_url) {
        this.homepage_url = homepage_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public void setEnglish_slogan(String english_slogan) {
        this.english_slogan = english_slogan;
    }

    public void setClassweek_id(long classweek_id) {
        this.classweek_id = classweek_id;
    }

    public void setAdmin_id(long admin_id) {
        this.admin_id = admin_id;
    }

    public void setDeputy_admin_info(UserInfoBean deputy_admin_info) {
        this.deputy_admin_info = deputy_admin_info;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTeacher_nr(long teacher_nr) {
        this.teacher_nr = teacher_nr;
    }

    public void setStudent_nr(long student_nr) {
        this.student_nr = student_nr;
    }

    public void setReport_nr(long report_nr) {
        this.report_nr = report_nr;
    }

    /**
     * Getters return the stored value unchanged. For object and list fields they return the same
     * reference, so changing the returned object also changes this bean.
     */
    public long getGrade() {
        return grade;
    }

    public String getDescription() {
        return description;
    }

    public long getAgree_nr() {
        return agree_nr;
    }

    public long getParent_nr() {
        return parent_nr;
    }

    public long getDisagree_nr() {
        return disagree_nr;
    }

    public String getLongitude() {
        return longitude;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public long getId() {
        return id;
    }

    public double getGrowth_value() {
        return growth_value;
    }

    public UserInfoBean getAdmin_info() {
        return admin_info;
    }

    public EagleGradeBean getGrade_info() {
        return grade_info;
    }

    public long getMember_nr() {
        return member_nr;
    }

    public String getSlogan() {
        return slogan;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getMember_count() {
        return member_count;
    }

    public String getLatitude() {
        return latitude;
    }

    public long getType() {
        return type;
    }

    public long getMonitor_id() {
        return monitor_id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public long getStage_id() {
        return stage_id;
    }

    public BaseGroupInfoBean getGroup_info() {
        return group_info;
    }

    public long getBuilding_room_id() {
        return building_room_id;
    }

    public String getAddress() {
        return address;
    }

    public String getHomepage_url() {
        return homepage_url;
    }

    public String getName() {
        return name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public String getEnglish_slogan() {
        return english_slogan;
    }

    public long getClassweek_id() {
        return classweek_id;
    }

    public long getAdmin_id() {
        return admin_id;
    }

    public UserInfoBean getDeputy_admin_info() {
        return deputy_admin_info;
    }

    public long getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public String getGlobal_code() {
        return global_code;
    }

    public String getTitle() {
        return title;
    }

    public long getTeacher_nr() {
        return teacher_nr;
    }

    public long getStudent_nr() {
        return student_nr;
    }

    public long getReport_nr() {
        return report_nr;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nested beans print through their own toString.
        // For example, name "A" with a null alias yields name='A', alias='null', and grade_info
        // prints as EagleGradeBean{...}.
        return "EagleClassBean{" +
                "id=" + id +
                ", global_code='" + global_code + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", title='" + title + '\'' +
                ", sequence=" + sequence +
                ", grade=" + grade +
                ", school_id=" + school_id +
                ", stage_id=" + stage_id +
                ", admin_id=" + admin_id +
                ", monitor_id=" + monitor_id +
                ", building_room_id=" + building_room_id +
                ", homepage_url='" + homepage_url + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", teacher_nr=" + teacher_nr +
                ", student_nr=" + student_nr +
                ", parent_nr=" + parent_nr +
                ", member_nr=" + member_nr +
                ", agree_nr=" + agree_nr +
                ", disagree_nr=" + disagree_nr +
                ", address='" + address + '\'' +
                ", description='" + description + '\'' +
                ", report_nr=" + report_nr +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", grade_info=" + grade_info +
                ", classweek_id=" + classweek_id +
                ", member_count=" + member_count +
                ", growth_value=" + growth_value +
                ", admin_info=" + admin_info +
                ", deputy_admin_info=" + deputy_admin_info +
                ", english_name='" + english_name + '\'' +
                ", slogan='" + slogan + '\'' +
                ", english_slogan='" + english_slogan + '\'' +
                ", teaching_info=" + teaching_info +
                ", group_info=" + group_info +
                ", dynamic_nr=" + dynamic_nr +
                ", dynamics=" + dynamics +
                ", huanxin_id='" + huanxin_id + '\'' +
                ", group_id=" + group_id +
                '}';
    }
}
