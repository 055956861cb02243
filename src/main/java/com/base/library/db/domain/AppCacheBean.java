package com.base.library.db.domain;

import io.realm.RealmObject;

/**
 * Realm model of one cached value under (key, hKey). Times are in seconds; expiration is a length
 * of time counted from mtime (or ctime).
 */
public class AppCacheBean extends RealmObject {
    private String key;
    private String hKey;
    private String value;
    private long expiration;
    private long ctime;
    private long mtime;
    private int flag;
    private int status;
    private String ext;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String gethKey() {
        return hKey;
    }

    public void sethKey(String hKey) {
        this.hKey = hKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
