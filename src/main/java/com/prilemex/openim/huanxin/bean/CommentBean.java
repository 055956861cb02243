/*
 * Models one comment that can nest. reply holds child comments of the same type, while pid and
 * puser point back to the parent comment and its author, so a thread forms a tree that can be
 * walked downward through getReply.
 */
package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论学习圈单条数据实例Bean
 */

public class CommentBean implements Serializable {

    private int id;
    private int publish_time;
    private String content;
    private UserInfoBean user;
    private String at_ids;
    /**
     * Null until set. Each child can hold its own reply list, so this class puts no limit on the
     * depth.
     */
    private List<CommentBean> reply;//子评论列表
    private int pid;//父评论id
    private UserInfoBean puser;//父评论用户信息
    /**
     * Public and outside the getters and toString; it starts at 0 for every new instance.
     */
    public int commentCode = 0; //提交状态

    public String getAt_ids() {
        return at_ids;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public UserInfoBean getPuser() {
        return puser;
    }

    public List<CommentBean> getReply() {
        return reply;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setAt_ids(String at_ids) {
        this.at_ids = at_ids;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public void setPuser(UserInfoBean puser) {
        this.puser = puser;
    }

    public void setReply(List<CommentBean> reply) {
        this.reply = reply;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // reply is printed through List.toString, which calls each child's toString in turn, so
        // the output grows with the whole subtree; commentCode is not included.
        return "CommentBean{" +
                "id=" + id +
                ", publish_time=" + publish_time +
                ", content='" + content + '\'' +
                ", user=" + user +
                ", at_ids='" + at_ids + '\'' +
                ", reply=" + reply +
                ", pid=" + pid +
                ", puser=" + puser +
                '}';
    }
}
