package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * Who a chat screen talks to, handed to it in the intent ("user"): a user (type 1) or group (type 2) with
 * its chat user name, and the logged-in chat user (owner).
 */
public class ChatUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String eid;
    private String username;
    private String nick;
    private String avatar;
    private int type;
    private String owner;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
}
