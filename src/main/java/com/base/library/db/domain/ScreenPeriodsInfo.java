/*
 * Holds one scheduled item that Realm can persist, keyed by the long task_id, with seven String
 * fields. Getters and setters forward to the realmGet$/realmSet$ methods of TaskRealmInterface. On
 * a plain instance those methods use the private fields, and a Realm proxy can override them to
 * reach the stored row. The constructor injects that proxy context first.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import unnamed.RealmObjectProxy;

import unnamed.TaskRealmInterface;

public class ScreenPeriodsInfo extends RealmObject implements TaskRealmInterface {
    /**
     * Primary key: objects built without setTask_id all have key 0, so saving two of them
     * collides. The second insert either fails or replaces the first, depending on the Realm call.
     */
    @PrimaryKey
    private long task_id;
    /**
     * week_index, start_time and end_time are Strings that nothing here parses or compares, so an
     * end_time earlier than start_time is stored as given.
     */
    private String week_index;
    private String start_time;
    private String end_time;
    /**
     * content, urls, type and resourceId are plain Strings with no check; null is kept and prints
     * as null.
     */
    private String content;
    private String urls;
    private String type;
    private String resourceId;

    /**
     * Reads through realmGet$ so a managed proxy prints stored values; content comes last, not in
     * declaration order.
     */
    @Override
    public String toString() {
        return "ScreenPeriodsInfo{" +
                "task_id=" + realmGet$task_id() +
                ", week_index='" + realmGet$week_index() + '\'' +
                ", start_time='" + realmGet$start_time() + '\'' +
                ", end_time='" + realmGet$end_time() + '\'' +
                ", urls='" + realmGet$urls() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", resourceId='" + realmGet$resourceId() + '\'' +
                ", content='" + realmGet$content() + '\'' +
                '}';
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getEnd_time() {
        return realmGet$end_time();
    }

    public String getResourceId() {
        return realmGet$resourceId();
    }

    public String getStart_time() {
        return realmGet$start_time();
    }

    public long getTask_id() {
        return realmGet$task_id();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getUrls() {
        return realmGet$urls();
    }

    public String getWeek_index() {
        return realmGet$week_index();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setEnd_time(String end_time) {
        realmSet$end_time(end_time);
    }

    public void setResourceId(String resourceId) {
        realmSet$resourceId(resourceId);
    }

    public void setStart_time(String start_time) {
        realmSet$start_time(start_time);
    }

    /**
     * task_id is the primary key, and Realm refuses a change to it on an object it already
     * manages, so this only takes effect before the first save.
     */
    public void setTask_id(long task_id) {
        realmSet$task_id(task_id);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setUrls(String urls) {
        realmSet$urls(urls);
    }

    public void setWeek_index(String week_index) {
        realmSet$week_index(week_index);
    }

    /**
     * Injection comes first so a proxy's accessors have their context; Realm also needs this
     * public no-argument constructor.
     */
    public ScreenPeriodsInfo() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The only code touching the fields; a proxy overriding these redirects every getter, setter
     * and toString.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$end_time() {
        return end_time;
    }

    @Override
    public String realmGet$resourceId() {
        return resourceId;
    }

    @Override
    public String realmGet$start_time() {
        return start_time;
    }

    @Override
    public long realmGet$task_id() {
        return task_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$urls() {
        return urls;
    }

    @Override
    public String realmGet$week_index() {
        return week_index;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$end_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public void realmSet$resourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public void realmSet$start_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public void realmSet$task_id(long task_id) {
        this.task_id = task_id;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$urls(String urls) {
        this.urls = urls;
    }

    @Override
    public void realmSet$week_index(String week_index) {
        this.week_index = week_index;
    }
}
