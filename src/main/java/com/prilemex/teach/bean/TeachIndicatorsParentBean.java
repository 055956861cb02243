/*
 * Describes a node of a tree. Each bean has an id, name, parent id and level, and second_list
 * holds child beans of the same type, so one top bean can carry a whole subtree. Fields are
 * private behind plain getters and setters, and none is derived from another.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class TeachIndicatorsParentBean {

    private long id;
    private String name;
    private long user_id;
    private long type;
    /**
     * parent_id and level are stored as given; nothing here checks them against where a bean
     * actually sits in another bean's second_list.
     */
    private long parent_id;
    private long level;
    private long ctime;
    private long mtime;
    private long status;

    /**
     * Child nodes of the same type, null until set. Because toString prints this list, each
     * child's toString runs in turn: a parent with two children that each hold one child puts five
     * bean texts into one string.
     */
    private List<TeachIndicatorsParentBean> second_list;

    public long getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public long getLevel() {
        return level;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public long getParent_id() {
        return parent_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from it changes
     * this bean's children.
     */
    public List<TeachIndicatorsParentBean> getSecond_list() {
        return second_list;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setSecond_list(List<TeachIndicatorsParentBean> second_list) {
        this.second_list = second_list;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "TeachIndicatorsParentBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", user_id=" + user_id +
                ", type=" + type +
                ", parent_id=" + parent_id +
                ", level=" + level +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", second_list=" + second_list +
                '}';
    }
}
