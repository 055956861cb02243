/*
 * Describes one medal item: id, name, description, face URL, status and type through accessors,
 * plus public count and viewType fields that have no accessors.
 */
package com.prilemex.teach.bean;

public class ClassWeekMedalItemBean {

    /**
     * TYPE_CLASS (1) and TYPE_CLASS_WEEK (0) are the two viewType values defined here.
     */
    public static int TYPE_CLASS = 1;
    public static int TYPE_CLASS_WEEK = 0;


    /**
     * count is a public long that starts at 0 and is changed only by direct writes.
     */
    public long count;
    /**
     * Every new instance starts with viewType 0, which is TYPE_CLASS_WEEK. viewType is not linked
     * to the type field, which is a separate long.
     */
    public int viewType = TYPE_CLASS_WEEK;
    private String description;
    private String face_url;
    private String id;
    private String name;
    private long status;
    private long type;
    private String type_name;

    public String getDescription() {
        return description;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
