/*
 * A Serializable description of one stored resource, with id, name, type, url, size and media
 * details, that converts into the attachment library's ResourceInfoBean through
 * toResourceInfoBean. Every String field starts as an empty string and every int as 0, except
 * resource_md and size, which start null. The setters accept null, so the empty defaults hold only
 * until a field is overwritten. The getters and setters do not transform values; all conversion
 * happens in toResourceInfoBean.
 */
package com.prilemex.office.bean;

import android.text.TextUtils;

import com.ixmeno.attach.bean.ResourceInfoBean;

import java.io.Serializable;

public class OfficeResourceInfoBean implements Serializable {
    private int id = 0;
    private String name = "";
    private int type = 0;
    private String url = "";
    /**
     * md starts as an empty string but resource_md starts null. toResourceInfoBean therefore tests
     * them differently, checking resource_md only for null and md for empty.
     */
    private String md = "";
    private String width = "";
    private String height = "";
    private String face = "";
    private String time = "";
    private int directory_id = 0;
    private String resource_md;
    private String size;

    /**
     * Builds a new ResourceInfoBean on every call by copying fields one by one, so later changes
     * to this object do not reach an already returned copy. Only md and time are copied
     * conditionally.
     */
    public ResourceInfoBean toResourceInfoBean() {
        ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
        resourceInfoBean.setDirectory_id(this.directory_id);
        resourceInfoBean.setFace(this.face);
        resourceInfoBean.setHeight(this.height);
        resourceInfoBean.setId(this.id);
        // Order matters: resource_md is written first and md second, so md wins whenever it is
        // non-empty. md starts as an empty string, so resource_md survives when md is null or
        // empty, and with neither set the copy keeps its own default.
        if (resource_md != null) {
            resourceInfoBean.setMd(resource_md);
        }
        if (!TextUtils.isEmpty(md)) {
            resourceInfoBean.setMd(md);
        }
        // time is copied only when it is neither null nor empty, and it is then parsed as a
        // base-10 int, so "90" becomes 90. A value such as "1:30", " 90" or one beyond the int
        // range makes Integer.parseInt throw NumberFormatException, and then no bean is returned.
        // An empty time leaves the copy's own default in place.
        if (!TextUtils.isEmpty(time)) {
            resourceInfoBean.setTime(Integer.parseInt(this.time, 10));
        }
        // The remaining fields are copied unconditionally, so a null name, url or size set through
        // a setter is passed through as null.
        resourceInfoBean.setType(this.type);
        resourceInfoBean.setUrl(this.url);
        resourceInfoBean.setWidth(this.width);
        resourceInfoBean.setName(this.name);
        resourceInfoBean.setSize(this.size);
        return resourceInfoBean;
    }

    public int getDirectory_id() {
        return directory_id;
    }

    public String getFace() {
        return face;
    }

    public String getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getMd() {
        return md;
    }

    public String getName() {
        return name;
    }

    public String getResource_md() {
        return resource_md;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource_md(String resource_md) {
        this.resource_md = resource_md;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints all twelve fields. Strings are quoted, and null values of resource_md and size
        // print as 'null'.
        return "OfficeResourceInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", md='" + md + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", face='" + face + '\'' +
                ", time='" + time + '\'' +
                ", directory_id=" + directory_id +
                ", resource_md='" + resource_md + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
