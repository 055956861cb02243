package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import unnamed.ContentRecordProxy;

/**
 * Realm model of the last message content kept for one user, keyed by user_name.
 */
public class MessageHelperInfo extends RealmObject implements ContentRecordProxy {
    @PrimaryKey
    private String user_name;
    private String content;
    private String last_update_time;

    public String getUser_name() {
        return realmGet$user_name();
    }

    public void setUser_name(String user_name) {
        realmSet$user_name(user_name);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getLast_update_time() {
        return realmGet$last_update_time();
    }

    public void setLast_update_time(String last_update_time) {
        realmSet$last_update_time(last_update_time);
    }

    @Override
    public String realmGet$user_name() {
        return user_name;
    }

    @Override
    public void realmSet$user_name(String value) {
        this.user_name = value;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public String realmGet$last_update_time() {
        return last_update_time;
    }

    @Override
    public void realmSet$last_update_time(String value) {
        this.last_update_time = value;
    }
}
