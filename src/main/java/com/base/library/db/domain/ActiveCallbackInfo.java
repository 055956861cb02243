package com.base.library.db.domain;

import io.realm.RealmObject;

import unnamed.RealmProxyInterface;

/**
 * Realm model of one pending activity callback for a target. A target can hold several rows.
 */
public class ActiveCallbackInfo extends RealmObject implements RealmProxyInterface {
    private String targetId;
    private int type;
    private String data;

    public String getTargetId() {
        return realmGet$targetId();
    }

    public void setTargetId(String targetId) {
        realmSet$targetId(targetId);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    @Override
    public String realmGet$targetId() {
        return targetId;
    }

    @Override
    public void realmSet$targetId(String value) {
        this.targetId = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$data(String value) {
        this.data = value;
    }
}
