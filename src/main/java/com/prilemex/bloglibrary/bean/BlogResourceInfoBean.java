/*
 * Holds one resource's face, id, md, name, size, suffix, type and two URLs in private fields
 * behind getters and setters, and implements Serializable.
 */
package com.prilemex.bloglibrary.bean;

import java.io.Serializable;

public class BlogResourceInfoBean implements Serializable {
    private String  face;
    private String id;
    private String md;
    /**
     * name, size, suffix and view_url start as empty strings, so their getters return non-null
     * values until a setter stores null; face, id, md and url start as null and need a null check.
     */
    private String name="";
    private String size="";
    private String suffix="";
    /**
     * type is a long while size is a String, so a size has to be parsed before it is used in
     * arithmetic.
     */
    private long type;
    private String view_url="";
    private String url;

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getMd() {
        return md;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getView_url() {
        return view_url;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
}
