/*
 * Holds one record of ten String fields that Realm can persist, keyed by the time string. Each
 * public getter and setter forwards to the matching realmGet$ or realmSet$ method of
 * NetworkErrorLogRealm rather than using the field directly. On a plain instance those methods
 * read and write the private fields, while a Realm proxy subclass can override them to reach the
 * stored row. The constructor injects the proxy context before any accessor runs, and toString
 * reads through the same accessors.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import unnamed.RealmObjectProxy;

import unnamed.NetworkErrorLogRealm;

/**
 * Extends RealmObject so Realm treats it as a stored model; Realm builds instances through the
 * public no-argument constructor below.
 */
public class NetLogInfo extends RealmObject implements NetworkErrorLogRealm {
    /**
     * Every field is a String, status_code and error_code included, so no range or format is
     * checked; null is kept as given.
     */
    private String state;
    private String error_code;
    private String error_type;
    private String error_detail;
    private String net_speed;
    /**
     * Primary key: a second object with an equal time string either fails to insert or replaces
     * the first, depending on whether the save is an insert or an insert-or-update.
     */
    @PrimaryKey
    private String time;
    private String url;
    private String json;
    private String params;
    private String status_code;
    /**
     * Getters return realmGet$ values, so on a managed proxy they see the stored column rather
     * than this object's own field.
     */
    public String getState() {
        return realmGet$state();
    }

    public String getError_code() {
        return realmGet$error_code();
    }

    public String getStatus_code() {
        return realmGet$status_code();
    }

    public String getError_type() {
        return realmGet$error_type();
    }

    public String getError_detail() {
        return realmGet$error_detail();
    }

    public String getNet_speed() {
        return realmGet$net_speed();
    }

    public String getTime() {
        return realmGet$time();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getParams() {
        return realmGet$params();
    }

    public String getJson() {
        return realmGet$json();
    }
    /**
     * Setters go through realmSet$; on a managed object Realm requires an open write transaction
     * for them to succeed.
     */
    public void setJson(String json) {
        realmSet$json(json);
    }
    public void setParams(String params) {
        realmSet$params(params);
    }
    public void setState(String state) {
        realmSet$state(state);
    }

    public void setError_code(String error_code) {
        realmSet$error_code(error_code);
    }

    public void setStatus_code(String status_code) {
        realmSet$status_code(status_code);
    }

    public void setError_type(String error_type) {
        realmSet$error_type(error_type);
    }

    public void setError_detail(String error_detail) {
        realmSet$error_detail(error_detail);
    }

    public void setNet_speed(String net_speed) {
        realmSet$net_speed(net_speed);
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Lists time, url, json and params before the status fields, which differs from declaration
     * order; a null field prints as null.
     */
    @Override
    public String toString() {
        return "NetLogInfo{" +
                "time='" + realmGet$time() + '\'' +
                ", url='" + realmGet$url() + '\'' +
                ", json='" + realmGet$json() + '\'' +
                ", params='" + realmGet$params() + '\'' +
                ", state='" + realmGet$state() + '\'' +
                ", status_code='" + realmGet$status_code() + '\'' +
                ", error_code='" + realmGet$error_code() + '\'' +
                ", error_type='" + realmGet$error_type() + '\'' +
                ", error_detail='" + realmGet$error_detail() + '\'' +
                ", net_speed='" + realmGet$net_speed() + '\'' +
                '}';
    }

    /**
     * Injection comes first because a proxy's accessors depend on that context.
     */
    public NetLogInfo() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These realmGet$/realmSet$ methods are the only code touching the fields, so a proxy
     * overriding them redirects every getter, setter and toString at once.
     */
    @Override
    public String realmGet$error_code() {
        return error_code;
    }
    @Override
    public String realmGet$status_code() {
        return status_code;
    }

    @Override
    public String realmGet$error_detail() {
        return error_detail;
    }

    @Override
    public String realmGet$error_type() {
        return error_type;
    }

    @Override
    public String realmGet$json() {
        return json;
    }

    @Override
    public String realmGet$net_speed() {
        return net_speed;
    }

    @Override
    public String realmGet$params() {
        return params;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$error_code(String error_code) {
        this.error_code = error_code;
    }

    @Override
    public void realmSet$error_detail(String error_detail) {
        this.error_detail = error_detail;
    }

    @Override
    public void realmSet$error_type(String error_type) {
        this.error_type = error_type;
    }

    @Override
    public void realmSet$json(String json) {
        this.json = json;
    }

    @Override
    public void realmSet$net_speed(String net_speed) {
        this.net_speed = net_speed;
    }

    @Override
    public void realmSet$params(String params) {
        this.params = params;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$status_code(String status_code) {
        this.status_code = status_code;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
