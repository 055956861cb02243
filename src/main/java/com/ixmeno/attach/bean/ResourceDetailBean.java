/*
 * Holds the details of one resource: numeric ids, name, the md strings, the original file's url
 * and suffix, a formatted variant's url, suffix, size and md, and the download, office web and
 * view URLs. It is plain storage with no base class and no Parcelable support. Getters come first
 * and setters after, and each only reads or writes its field. Unset strings stay null and ints
 * stay 0, unlike ResourceInfoBean, which starts its early strings as empty text.
 */
package com.ixmeno.attach.bean;

public class ResourceDetailBean {

    private int id;
    private String name;
    /**
     * type_id, user_id and id are ints; the rest, including format_size, are strings and are never
     * parsed here.
     */
    private int type_id;
    private int user_id;
    /**
     * md, format_md and face_md are three independent strings; this class never derives one from
     * another or checks their form.
     */
    private String md;
    private String format_md;
    /**
     * url, format_url, download_url, office_web_url and view_url are independent; nothing here
     * falls back from one to another when a value is null.
     */
    private String url;
    private String face_md;
    private String suffix;
    private String format_suffix;
    private String format_url;
    private String format_size;
    private String download_url;
    private String office_web_url;
    private String view_url;

    public String getDownload_url() {
        return download_url;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFormat_md() {
        return format_md;
    }

    public String getFormat_size() {
        return format_size;
    }

    public String getFormat_suffix() {
        return format_suffix;
    }

    public String getFormat_url() {
        return format_url;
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

    public String getOffice_web_url() {
        return office_web_url;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getView_url() {
        return view_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFormat_md(String format_md) {
        this.format_md = format_md;
    }

    public void setFormat_size(String format_size) {
        this.format_size = format_size;
    }

    public void setFormat_suffix(String format_suffix) {
        this.format_suffix = format_suffix;
    }

    public void setFormat_url(String format_url) {
        this.format_url = format_url;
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

    public void setOffice_web_url(String office_web_url) {
        this.office_web_url = office_web_url;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    @Override
    public String toString() {
        // Builds a debug string of all fields in declaration order, with strings in single quotes,
        // so a null shows as 'null'.
        return "ResourceDetailBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type_id=" + type_id +
                ", user_id=" + user_id +
                ", md='" + md + '\'' +
                ", format_md='" + format_md + '\'' +
                ", url='" + url + '\'' +
                ", face_md='" + face_md + '\'' +
                ", suffix='" + suffix + '\'' +
                ", format_suffix='" + format_suffix + '\'' +
                ", format_url='" + format_url + '\'' +
                ", format_size='" + format_size + '\'' +
                ", download_url='" + download_url + '\'' +
                ", office_web_url='" + office_web_url + '\'' +
                ", view_url='" + view_url + '\'' +
                '}';
    }
}
