/*
 * Holds one resource record that Realm can persist, keyed by the String id. Getters and setters
 * forward to the realmGet$/realmSet$ methods of ResourceInfoRealmInterface. On a plain instance
 * those methods use the private fields, and a Realm proxy can override them. The constructor
 * injects the proxy context first.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import unnamed.RealmObjectProxy;

import unnamed.ResourceInfoRealmInterface;

public class ResourceInfo extends RealmObject implements ResourceInfoRealmInterface {
    /**
     * Primary key: a second object with an equal id either fails to insert or replaces the first,
     * depending on whether the save is an insert or an insert-or-update.
     */
    @PrimaryKey
    private String id;
    /**
     * time (int) and format_time (String) are set independently, so nothing keeps them in
     * agreement.
     */
    private int time;
    private String format_time;
    private String access_method;
    private String url;

    /**
     * Injection comes first so a proxy has its context before any accessor runs.
     */
    public ResourceInfo() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public int getTime() {
        return realmGet$time();
    }

    public String getFormat_time() {
        return realmGet$format_time();
    }

    public String getAccess_method() {
        return realmGet$access_method();
    }

    public String getUrl() {
        return realmGet$url();
    }

    @Override
    public String toString() {
        return "ResourceInfo{" +
                "id='" + realmGet$id() + '\'' +
                ", time=" + realmGet$time() +
                ", format_time='" + realmGet$format_time() + '\'' +
                ", access_method='" + realmGet$access_method() + '\'' +
                ", url='" + realmGet$url() + '\'' +
                '}';
    }

    /**
     * The only code reading or writing fields; a proxy overriding these redirects the getters,
     * setters and toString.
     */
    @Override
    public String realmGet$access_method() {
        return access_method;
    }

    @Override
    public String realmGet$format_time() {
        return format_time;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$access_method(String access_method) {
        this.access_method = access_method;
    }

    @Override
    public void realmSet$format_time(String format_time) {
        this.format_time = format_time;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$time(int time) {
        this.time = time;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    /**
     * setId changes the primary key, which Realm refuses on an object it already manages, so it
     * only takes effect before the first save.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setTime(int time) {
        realmSet$time(time);
    }

    public void setFormat_time(String format_time) {
        realmSet$format_time(format_time);
    }

    public void setAccess_method(String access_method) {
        realmSet$access_method(access_method);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }
}
