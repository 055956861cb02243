package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * The member a process step is handed on to, who then gets a chat message about it: user id (0 when none is
 * chosen), chat user name, nick and user type.
 */
public class OfficeChatMemberInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private String userName;
    private String userNick;
    private int type;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
