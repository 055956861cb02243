/*
 * Holds one question item that Realm can persist, with nine fields and no primary key. Each public
 * accessor forwards to the realmGet$/realmSet$ method declared by TopicRealmInterface. On a plain
 * instance those methods read and write the private fields, and a Realm proxy can override them to
 * reach the stored row. The constructor injects the proxy context before anything else runs, and
 * toString reads through the same accessors.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;

import unnamed.TopicRealmInterface;

public class QuestionTopic extends RealmObject implements TopicRealmInterface {
    private String topicType;
    /**
     * topicNum and topicId are longs that default to 0, so an unset id cannot be told apart from
     * an id of 0.
     */
    private long topicNum;
    private long topicId;
    private String topicTypeName;
    private String topicTitle;
    private String topicOption;
    /**
     * No range check: any int, negative included, is stored as given.
     */
    private int status;
    /**
     * limitMin and limitMax are Strings that nothing here parses or compares, so their order is
     * not enforced.
     */
    private String limitMin;
    private String limitMax;

    /**
     * Getters go through realmGet$ so a managed proxy returns the stored column; setters on a
     * managed object need an open Realm write transaction.
     */
    public String getTopicType() {
        return realmGet$topicType();
    }

    public void setTopicType(String topicType) {
        realmSet$topicType(topicType);
    }

    public long getTopicNum() {
        return realmGet$topicNum();
    }

    public void setTopicNum(long topicNum) {
        realmSet$topicNum(topicNum);
    }

    public long getTopicId() {
        return realmGet$topicId();
    }

    public void setTopicId(long topicId) {
        realmSet$topicId(topicId);
    }

    public String getTopicTypeName() {
        return realmGet$topicTypeName();
    }

    public void setTopicTypeName(String topicTypeName) {
        realmSet$topicTypeName(topicTypeName);
    }

    public String getTopicTitle() {
        return realmGet$topicTitle();
    }

    public void setTopicTitle(String topicTitle) {
        realmSet$topicTitle(topicTitle);
    }

    public String getTopicOption() {
        return realmGet$topicOption();
    }

    public void setTopicOption(String topicOption) {
        realmSet$topicOption(topicOption);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public String getLimitMin() {
        return realmGet$limitMin();
    }

    public void setLimitMin(String limitMin) {
        realmSet$limitMin(limitMin);
    }

    public String getLimitMax() {
        return realmGet$limitMax();
    }

    public void setLimitMax(String limitMax) {
        realmSet$limitMax(limitMax);
    }

    /**
     * Long and int fields print unquoted; Strings are quoted, and null ones print as null.
     */
    @Override
    public String toString() {
        return "QuestionTopic{" +
                "topicType='" + realmGet$topicType() + '\'' +
                ", topicNum=" + realmGet$topicNum() +
                ", topicId=" + realmGet$topicId() +
                ", topicTypeName='" + realmGet$topicTypeName() + '\'' +
                ", topicTitle='" + realmGet$topicTitle() + '\'' +
                ", topicOption='" + realmGet$topicOption() + '\'' +
                ", status=" + realmGet$status() +
                ", limitMin='" + realmGet$limitMin() + '\'' +
                ", limitMax='" + realmGet$limitMax() + '\'' +
                '}';
    }

    /**
     * Realm needs this public no-argument constructor; injection gives a proxy its context before
     * any accessor is used.
     */
    public QuestionTopic() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These methods are the only field access, so overriding them in a proxy redirects every
     * getter, setter and toString.
     */
    @Override
    public String realmGet$limitMax() {
        return limitMax;
    }

    @Override
    public String realmGet$limitMin() {
        return limitMin;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$topicId() {
        return topicId;
    }

    @Override
    public long realmGet$topicNum() {
        return topicNum;
    }

    @Override
    public String realmGet$topicOption() {
        return topicOption;
    }

    @Override
    public String realmGet$topicTitle() {
        return topicTitle;
    }

    @Override
    public String realmGet$topicType() {
        return topicType;
    }

    @Override
    public String realmGet$topicTypeName() {
        return topicTypeName;
    }

    @Override
    public void realmSet$limitMax(String limitMax) {
        this.limitMax = limitMax;
    }

    @Override
    public void realmSet$limitMin(String limitMin) {
        this.limitMin = limitMin;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$topicId(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public void realmSet$topicNum(long topicNum) {
        this.topicNum = topicNum;
    }

    @Override
    public void realmSet$topicOption(String topicOption) {
        this.topicOption = topicOption;
    }

    @Override
    public void realmSet$topicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    @Override
    public void realmSet$topicType(String topicType) {
        this.topicType = topicType;
    }

    @Override
    public void realmSet$topicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }
}
