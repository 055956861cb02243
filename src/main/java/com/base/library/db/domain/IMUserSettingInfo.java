package com.base.library.db.domain;

import io.realm.RealmObject;

/**
 * Realm model of one chat setting of the user uid for a chat (type, id). notifyFlag says whether
 * that chat notifies.
 */
public class IMUserSettingInfo extends RealmObject {
    private String id;
    private String type;
    private String uid;
    private int notifyFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getNotifyFlag() {
        return notifyFlag;
    }

    public void setNotifyFlag(int notifyFlag) {
        this.notifyFlag = notifyFlag;
    }
}
