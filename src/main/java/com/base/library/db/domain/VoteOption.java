package com.base.library.db.domain;

import io.realm.RealmObject;

import unnamed.ResourceRealmInterface;

/**
 * Realm model of one option of a vote being written; id is the server's option id (0 for an option not
 * sent yet). resource_md is the digest of the attached file at resource_path; uploaded is 1 once the
 * file is on the server.
 */
public class VoteOption extends RealmObject implements ResourceRealmInterface {
    private int id;
    private int resource_type;
    private String content;
    private String resource_path;
    private String resource_md;
    private int uploaded;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getResource_type() {
        return realmGet$resource_type();
    }

    public void setResource_type(int resource_type) {
        realmSet$resource_type(resource_type);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getResource_path() {
        return realmGet$resource_path();
    }

    public void setResource_path(String resource_path) {
        realmSet$resource_path(resource_path);
    }

    public String getResource_md() {
        return realmGet$resource_md();
    }

    public void setResource_md(String resource_md) {
        realmSet$resource_md(resource_md);
    }

    public int getUploaded() {
        return realmGet$uploaded();
    }

    public void setUploaded(int uploaded) {
        realmSet$uploaded(uploaded);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public int realmGet$resource_type() {
        return resource_type;
    }

    @Override
    public void realmSet$resource_type(int value) {
        this.resource_type = value;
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
    public String realmGet$resource_path() {
        return resource_path;
    }

    @Override
    public void realmSet$resource_path(String value) {
        this.resource_path = value;
    }

    @Override
    public String realmGet$resource_md() {
        return resource_md;
    }

    @Override
    public void realmSet$resource_md(String value) {
        this.resource_md = value;
    }

    @Override
    public int realmGet$uploaded() {
        return uploaded;
    }

    @Override
    public void realmSet$uploaded(int value) {
        this.uploaded = value;
    }
}
