/*
 * Keeps one task's topic text as a Realm object keyed by taskId, together with a uid; getters and
 * setters route through the realmGet$/realmSet$ accessors of TaskTopicRealmAccess.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import unnamed.TaskTopicRealmAccess;

public class TaskTopicInfo extends RealmObject implements TaskTopicRealmAccess {
    /**
     * taskId is the primary key, so saving another object with the same taskId either fails on a
     * plain insert or replaces the earlier topic on an insert-or-update.
     */
    @PrimaryKey
    private String taskId;
    private int uid;
    /**
     * topicInfo is a single String; nothing here parses any structure inside it.
     */
    private String topicInfo;

    public TaskTopicInfo() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTaskId() {
        return realmGet$taskId();
    }

    public String getTopicInfo() {
        return realmGet$topicInfo();
    }

    public int getUid() {
        return realmGet$uid();
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public String realmGet$topicInfo() {
        return topicInfo;
    }

    @Override
    public int realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void realmSet$topicInfo(String topicInfo) {
        this.topicInfo = topicInfo;
    }

    @Override
    public void realmSet$uid(int uid) {
        this.uid = uid;
    }

    public void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    public void setTopicInfo(String topicInfo) {
        realmSet$topicInfo(topicInfo);
    }

    public void setUid(int uid) {
        realmSet$uid(uid);
    }

    /**
     * Prints uid first and leaves taskId unquoted while topicInfo is quoted, e.g.
     * TaskTopicInfo{uid=3, taskId=t1, topicInfo='x'}.
     */
    @Override
    public String toString() {
        return "TaskTopicInfo{" +
                "uid=" + realmGet$uid() +
                ", taskId=" + realmGet$taskId() +
                ", topicInfo='" + realmGet$topicInfo() + '\'' +
                '}';
    }
}
