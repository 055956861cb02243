package com.prilemex.openim.huanxin.domain;

import java.io.Serializable;

/**
 * A chat contact kept in the local contact database: a user (type 1) or a group (type 2), stored for the
 * logged-in chat user named by owner.
 */
public class User implements Serializable {

    /** chat user name, or the chat id of a group */
    private String username;
    /** server id of the user or group */
    private String id;
    private String eid;
    private String nick;
    private String avatar;
    /** first letter of the nick, for the sorted contact list */
    private String header;
    /** 1 user, 2 group */
    private int type;
    /** chat user name of the logged-in user that this contact belongs to */
    private String owner;
    private int unreadMsgCount;
    private int adminUid;
    private String time;
    private String telNum;
    private String messageListUrl;
    private String userId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(int adminUid) {
        this.adminUid = adminUid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getMessageListUrl() {
        return messageListUrl;
    }

    public void setMessageListUrl(String messageListUrl) {
        this.messageListUrl = messageListUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "User{username=" + username + ", id=" + id + ", nick=" + nick + ", type=" + type
                + ", owner=" + owner + "}";
    }
}
