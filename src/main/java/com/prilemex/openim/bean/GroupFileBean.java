/*
 * Holds one group file record: int ids, a long ctime with its preformatted text, a status, and two
 * nested beans, UserInfoBean and ResourceDetailBean. Every field has a plain getter and setter,
 * and toString prints them all.
 */
package com.prilemex.openim.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceDetailBean;

/**
 *群文件
 */

public class GroupFileBean {

    private int id;
    private int user_id;
    private int group_id;
    private int type;
    private int target_id;
    /**
     * A long, unlike the int ids beside it; format_ctime is stored separately and is not derived
     * from it here.
     */
    private long ctime;
    private String format_ctime;
    private int status;
    /**
     * This UserInfoBean comes from com.base.library.bean, not the huanxin UserInfoBean that
     * ImTargetInfoItemBean uses.
     */
    private UserInfoBean user_info;
    private ResourceDetailBean resource;
    public long getCtime() {return ctime;}
    public String getFormat_ctime() {return format_ctime;}
    public int getGroup_id() {return group_id;}
    public int getId() {return id;}
    public ResourceDetailBean getResource() {return resource;}
    public int getStatus() {return status;}
    public int getTarget_id() {return target_id;}
    public int getType() {return type;}
    public int getUser_id() {return user_id;}
    public UserInfoBean getUser_info() {return user_info;}

    public void setCtime(long ctime) { this.ctime = ctime; }
    public void setFormat_ctime(String format_ctime) { this.format_ctime = format_ctime; }
    public void setGroup_id(int group_id) { this.group_id = group_id; }
    public void setId(int id) { this.id = id; }
    public void setResource(ResourceDetailBean resource) { this.resource = resource; }
    public void setStatus(int status) { this.status = status; }
    public void setTarget_id(int target_id) { this.target_id = target_id; }
    public void setType(int type) { this.type = type; }
    public void setUser_id(int user_id) { this.user_id = user_id; }
    public void setUser_info(UserInfoBean user_info) { this.user_info = user_info; }

    /**
     * Nested beans are printed through their own toString, and a null one appears as the word
     * null.
     */
    @Override
    public String toString() {
        return "GroupFileBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", group_id=" + group_id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", status=" + status +
                ", user_info=" + user_info +
                ", resource=" + resource +
                '}';
    }
}
