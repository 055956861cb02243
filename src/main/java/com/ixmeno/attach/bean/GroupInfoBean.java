/*
 * Holds one group's record: ids, name, type, description, creation time, logo, member count, owner
 * and school and class links, plus teacher counts and a list-selection flag. It extends
 * AbstractBaseBean and is otherwise plain storage. Every getter returns its field unchanged and
 * every setter overwrites it with no checks. GroupRetBean collects these objects into three lists.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 群组bean信息类
 */
public class GroupInfoBean extends AbstractBaseBean {
    
    /**
     * Numeric id; like the other int and long fields it stays 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    private int id;
    private String name;
    private int type;
    private String description;
    /**
     * Creation time is kept as the raw string, with no parsing or format check here.
     */
    private String create_time;
    private String logo;
    /**
     * The only camelCase field; the others keep their underscores, and so do their getter and
     * setter names, such as getOwner_id.
     */
    private int memberCount;
    /**
     * A string id, unlike the int id and owner_id, so it may hold non-numeric text.
     */
    private String huanxin_id;
    /**
     * Owner's id as an int; the owner field may carry the full user object, and nothing here keeps
     * the two in step.
     */
    private int owner_id;
    private String target_id;
    /**
     * An int rather than a boolean, so callers compare it against values; it defaults to 0.
     */
    private int is_member;
    private String header;
    /**
     * Nested user record; toString prints it through UserInfoBean's own toString, or as the text
     * null when unset.
     */
    private UserInfoBean owner;
    /**
     * School and class ids are strings, unlike the numeric group id.
     */
    private String school_id;
    private String class_id;
    // 老师所授课程数
    private int teaching_task_count;
    // 老师所授课学生数
    private long student_number;
    // 列表中的选中状态
    private boolean selected;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getCreate_time() {
        return create_time;
    }
    
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    
    public String getLogo() {
        return logo;
    }
    
    public void setLogo(String logo) {
        this.logo = logo;
    }
    
    public int getMemberCount() {
        return memberCount;
    }
    
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
    
    public String getHuanxin_id() {
        return huanxin_id;
    }
    
    public void setHuanxin_id(String huanxin_id) {
        this.huanxin_id = huanxin_id;
    }
    
    public int getOwner_id() {
        return owner_id;
    }
    
    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }
    
    public String getTarget_id() {
        return target_id;
    }
    
    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
    
    public int getIs_member() {
        return is_member;
    }
    
    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }
    
    public String getHeader() {
        return header;
    }
    
    public void setHeader(String header) {
        this.header = header;
    }
    
    public UserInfoBean getOwner() {
        return owner;
    }
    
    public void setOwner(UserInfoBean owner) {
        this.owner = owner;
    }
    
    public String getSchool_id() {
        return school_id;
    }
    
    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
    
    public String getClass_id() {
        return class_id;
    }
    
    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public int getTeaching_task_count() {
        return teaching_task_count;
    }
    
    public void setTeaching_task_count(int teaching_task_count) {
        this.teaching_task_count = teaching_task_count;
    }
    
    public long getStudent_number() {
        return student_number;
    }
    
    public void setStudent_number(long student_number) {
        this.student_number = student_number;
    }
    
    @Override
    public String toString() {
        // Builds a debug string of every field in declaration order, quoting the strings, so a
        // null string shows as 'null' inside quotes; selected is included even though it is list
        // state.
        return "GroupInfoBean{" +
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
                ", teaching_task_count=" + teaching_task_count +
                ", student_number=" + student_number +
                ", selected=" + selected +
                '}';
    }
}
