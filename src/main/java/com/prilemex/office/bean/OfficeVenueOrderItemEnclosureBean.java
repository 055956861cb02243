/*
 * Carries the description of one file attached to a venue order item: identity, ownership, storage
 * location, publishing window, size and ready-made links. Every field is a public String with a
 * matching getter and setter, so code may read or write a field directly or through the accessor,
 * and both touch the same value. Nothing here checks, converts or derives values. Each accessor
 * only copies the reference in or out, and unset fields stay null.
 */
package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written whole by Java serialization. Every field
 * is a non-transient String, and String is itself serializable, so each field is included without
 * extra code.
 */
public class OfficeVenueOrderItemEnclosureBean implements Serializable {
    public String id;
    public String parent_id;
    public String type;
    public String filename;
    public String status;
    /**
     * mtime and ctime are kept apart from format_mtime and format_ctime, and no method here builds
     * one pair from the other, so whoever fills the bean must set both pairs if both are read.
     */
    public String mtime;
    public String ctime;
    public String path;
    public String name;
    public String resource_id;
    /**
     * face and face_md, like resource_id and resource_md, are independent strings; setting one
     * leaves its partner unchanged.
     */
    public String face;
    public String face_md;
    public String resource_md;
    public String domain;
    public String suffix;
    public String org_type;
    public String org_target_id;
    /**
     * public_flag, public_time and public_end_time are plain strings, so any test of the flag or
     * comparison against the current time has to parse them outside this class.
     */
    public String public_flag;
    public String public_time;
    public String public_end_time;
    /**
     * size is text, not a number, so arithmetic such as summing attachment sizes needs parsing,
     * and the caller must handle a null or non-numeric value.
     */
    public String size;
    public String user_id;
    public String upload_user_name;
    /**
     * url, download_url and view_url are stored separately and set independently; none of them is
     * computed here from path, domain or filename.
     */
    public String url;
    public String format_mtime;
    public String format_ctime;
    public String download_url;
    public String view_url;
    public String resource_type;
    public String resource_status;
    public String icon;

    /**
     * Getters return the stored reference as is, with no defaulting, so a field that was never set
     * gives null.
     */
    public String getCtime() {
        return ctime;
    }

    public String getDomain() {
        return domain;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFace() {
        return face;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFilename() {
        return filename;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public String getIcon() {
        return icon;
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

    public String getPath() {
        return path;
    }

    public String getPublic_end_time() {
        return public_end_time;
    }

    public String getPublic_flag() {
        return public_flag;
    }

    public String getPublic_time() {
        return public_time;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_md() {
        return resource_md;
    }

    public String getResource_status() {
        return resource_status;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getType() {
        return type;
    }

    public String getUpload_user_name() {
        return upload_user_name;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getView_url() {
        return view_url;
    }

    /**
     * Setters accept any value, including null, and overwrite the field without validation.
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setPublic_end_time(String public_end_time) {
        this.public_end_time = public_end_time;
    }

    public void setPublic_flag(String public_flag) {
        this.public_flag = public_flag;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_md(String resource_md) {
        this.resource_md = resource_md;
    }

    public void setResource_status(String resource_status) {
        this.resource_status = resource_status;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload_user_name(String upload_user_name) {
        this.upload_user_name = upload_user_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
}
