/*
 * Another group model extending AbstractBaseBean, with int type, id and memberCount, a description
 * and creation time as Strings, the owner as a UserInfoBean and a list of member UserInfoBeans.
 * toString covers the scalar fields only, leaving out owner and members.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

public class GroupBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;
    private int type;
    private int id;
    private String name;
    private int memberCount;
    private String desc;
    /**
     * ctime is a String, so ordering groups by time needs parsing first.
     */
    private String ctime;
    private String logo;
    private UserInfoBean owner;
    /**
     * Null until setMembers is called; memberCount is stored separately and is not derived from
     * this list's size.
     */
    private List<UserInfoBean> members;
    public String getCtime() {
        return ctime;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<UserInfoBean> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public UserInfoBean getOwner() {
        return owner;
    }

    public int getType() {
        return type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getMembers.
     */
    public void setMembers(List<UserInfoBean> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(UserInfoBean owner) {
        this.owner = owner;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GroupBean [type=" + type + ", id=" + id + ", name=" + name + ", memberCount=" + memberCount + ", desc=" + desc + ", ctime=" + ctime + ", logo=" + logo
                + "]";
    }

}
