/*
 * Group details response: ids, names, counts and a QR code for a group, the owner both as an int
 * owner_id and as a nested UserInfoBean, and a nested CourseListInfoBean. It inherits the error
 * code and message, and serves as the element type of ContactSearchRetBean's classes and groups
 * lists and as GroupInfoRetBean's data. toString prints all eighteen of its own fields but none of
 * the inherited ones.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 用户请求群组返回信息
 */
public class GroupBaseBean extends AbstractBaseBean {
    /**
     * id is an int while huanxin_id and target_id are Strings, so these kinds of id are not
     * interchangeable without conversion.
     */
    private int id;
    private String name;
    private int type;
    private String description;
    private String create_time;
    private String logo;
    /**
     * memberCount is an int here but a String in ClassInfoBean.
     */
    private int memberCount;
    private String huanxin_id;
    /**
     * owner_id and owner are set independently, and nothing here keeps owner_id equal to any id
     * inside owner.
     */
    private int owner_id;
    private String target_id;
    /**
     * is_member is an int flag that stays 0 when never set.
     */
    private int is_member;
    private String header;
    private UserInfoBean owner;
    /**
     * These ids are Strings, so comparing class_id with the int class_id of CreateedClassBean
     * needs a conversion.
     */
    private String school_id;
    private String class_id;
    private String qrcode;
    private String group_resource_name;
    /**
     * Can nest a full course, whose toString is included when this bean is printed, so the output
     * grows with the course's fields.
     */
    private CourseListInfoBean opencourse;

    public String getClass_id() {
        return class_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup_resource_name() {
        return group_resource_name;
    }

    public String getHeader() {
        return header;
    }

    public String getHuanxin_id() {
        return huanxin_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_member() {
        return is_member;
    }

    public String getLogo() {
        return logo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same course object the bean holds, so changes made through it show up here.
     */
    public CourseListInfoBean getOpencourse() {
        return opencourse;
    }

    public UserInfoBean getOwner() {
        return owner;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public int getType() {
        return type;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroup_resource_name(String group_resource_name) {
        this.group_resource_name = group_resource_name;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHuanxin_id(String huanxin_id) {
        this.huanxin_id = huanxin_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpencourse(CourseListInfoBean opencourse) {
        this.opencourse = opencourse;
    }

    public void setOwner(UserInfoBean owner) {
        this.owner = owner;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds the string by concatenation, so null Strings and null nested beans print as
        // "null"; owner and opencourse add their own toString output.
        return "GroupBaseBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", create_time='" + create_time + '\'' +
                ", logo='" + logo + '\'' +
                ", memberCount=" + memberCount +
                ", huanxin_id='" + huanxin_id + '\'' +
                ", owner_id=" + owner_id +
                ", target_id='" + target_id + '\'' +
                ", is_member=" + is_member +
                ", header='" + header + '\'' +
                ", owner=" + owner +
                ", school_id='" + school_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", opencourse=" + opencourse +
                ", qrcode='" + qrcode + '\'' +
                ", group_resource_name='" + group_resource_name + '\'' +
                '}';
    }
}
