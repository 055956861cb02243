/*
 * Describes one node of a directory tree. Its children list holds nodes of the same type, so a
 * whole tree is walked by recursing through children. Unlike DirectoryBean, every scalar value,
 * ids and times included, is a String. Callers comparing type or org_type with DirectoryBean's int
 * and long constants must parse the value first. The class is not Serializable, and its getters
 * and setters store and return values with no checks.
 */
package com.ixmeno.attach.bean;

import java.util.List;

public class DirectoryListBean {

    /**
     * Null until set. Code that recurses over the tree has to treat a null list and an empty list
     * alike as having no children.
     */
    private List<DirectoryListBean> children ;

    private String ctime ;

    private String face_md ;

    private String format_ctime;

    private String format_mtime;

    /**
     * Ids are text, so matching a child's parent_id to a parent's id is string equality: for
     * example "5" and "05" do not match.
     */
    private String id ;

    private String mtime ;

    private String name ;

    private String org_target_id ;

    private String org_type ;

    private String parent_id ;

    private String resource_id ;

    private String resource_type ;

    private String status ;

    /**
     * Kept as text. A DirectoryBean-style check needs parsing, for example turning "1" into 1
     * before comparing with TYPE_FILE.
     */
    private String type ;

    private String user_id ;

    /**
     * Returns the held list itself, so a change made through it alters this node's subtree.
     */
    public List<DirectoryListBean> getChildren() {
        return children;
    }

    public String getCtime() {
        return ctime;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getOrg_target_id() {
        return org_target_id;
    }

    public String getOrg_type() {
        return org_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setChildren(List<DirectoryListBean> children) {
        this.children = children;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_target_id(String org_target_id) {
        this.org_target_id = org_target_id;
    }

    public void setOrg_type(String org_type) {
        this.org_type = org_type;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
