/*
 * Groups user names, icon data, two Class references and a list URL into public fields that one
 * constructor partly fills.
 */
package com.prilemex.openim.bean;

public class ImPushAdminUserBean {
    public String username;
    public String usernick;
    public String userId;
    public String userIconUrl;
    public int userIconResId;
    /**
     * These are raw Class references, so nothing checks what is passed; toString prints them in
     * Class.toString form.
     */
    public Class msgListActivity;
    public Class msgListFragment;
    public String messageListUrl;

    /**
     * Sets five fields; userId, userIconUrl and messageListUrl stay null until assigned directly,
     * and toString does not print those three.
     */
    public ImPushAdminUserBean(String username, String usernick, int userIconResId, Class msgListActivity, Class msgListFragment) {
        this.username = username;
        this.usernick = usernick;
        this.userIconResId = userIconResId;
        this.msgListActivity = msgListActivity;
        this.msgListFragment = msgListFragment;
    }

    @Override
    public String toString() {
        return "ImPushAdminUserBean{" +
                "username='" + username + '\'' +
                ", usernick='" + usernick + '\'' +
                ", userIconResId=" + userIconResId +
                ", msgListActivity=" + msgListActivity +
                ", msgListFragment=" + msgListFragment +
                '}';
    }
}
