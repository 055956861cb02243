/*
 * Holds one entry of a directory listing, a folder or a file depending on how type compares with
 * TYPE_DIRECTORY and TYPE_FILE, together with ownership, organisation, time, link and share
 * fields. Every field is private and is reached only through a getter and setter pair that stores
 * and returns the value exactly as given, with no checks, conversion or defaults beyond Java's
 * zero and null. The nested ResourceInfoBean list, the SkyShareInfoBean and the UserInfoBean are
 * held by reference. Because the class implements Serializable without a serialVersionUID, the JVM
 * derives one from the class shape, so adding or removing a field changes it.
 */
package com.ixmeno.attach.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance throws NotSerializableException if images, share_info or
 * user_info refers to an object whose class is not serializable. Null references in those fields
 * serialize without error.
 */
public class DirectoryBean implements Serializable {

    private String all_share_url;

    private int class_id;

    /**
     * ctime and mtime are ints, while format_ctime and format_mtime hold separate string forms. No
     * setter keeps a pair in step, so each value has to be set on its own.
     */
    private int ctime;

    private String download_url;

    /**
     * enable_select and is_selected are flags stored as int rather than boolean, and any int is
     * accepted.
     */
    private int enable_select;

    private String face;

    private String filename;

    private String format_ctime;

    private String format_mtime;

    private String format_share_time;

    private String icon;

    private int id;

    /**
     * Null until setImages is called. The list is shared with whoever passed it in or read it, so
     * a change made through getImages is seen by this bean.
     */
    private List<ResourceInfoBean> images;

    private int is_admin;

    private int is_selected;

    private int mtime;

    private String name;

    private int node_id;

    private long org_target_id;

    /**
     * Compared against the ORG_TYPE_ constants below, but the setter accepts any long.
     */
    private long org_type;

    /**
     * The known org_type values are 0, 2, 4 and 5. Values 1 and 3 have no name here, so code that
     * checks org_type should compare against these constants rather than assume a contiguous
     * range.
     */
    public static final long ORG_TYPE_CLASS = 2;
    public static final long ORG_TYPE_GROUP = 4;
    public static final long ORG_TYPE_SCHOOL = 5;
    public static final long ORG_TYPE_USER = 0;

    private String org_url;

    private int parent_id;

    /**
     * An int that is never set stays 0, which equals TYPE_DIRECTORY. A bean whose type was never
     * assigned therefore reads as a directory, not a file.
     */
    private int type;

    public static final int TYPE_DIRECTORY = 0;
    public static final int TYPE_FILE = 1;

    private String path;

    private int project_id;

    private int public_flag;

    private String qrcode_url;

    private int resource_id;

    private String resource_md;

    private int resource_status;

    private int resource_type;

    private int school_id;

    /**
     * Null until set. toString prints whatever that object's own toString returns, or the text
     * null.
     */
    private SkyShareInfoBean share_info;

    private long share_user_count;

    /**
     * Size is kept as a String, so code that sorts or adds sizes has to parse it first.
     */
    private String size;

    private int status;

    private String suffix;

    private String upload_user_name;

    private String url;

    private int user_id;

    private UserInfoBean user_info;

    private String view_url;

    /**
     * The getters return the stored field directly. For list and bean fields this is the same
     * object the bean holds, not a copy.
     */
    public String getAll_share_url() {
        return all_share_url;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCtime() {
        return ctime;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getEnable_select() {
        return enable_select;
    }

    public String getFace() {
        return face;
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

    public String getFormat_share_time() {
        return format_share_time;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null when no list was ever set, so callers must check before iterating.
     */
    public List<ResourceInfoBean> getImages() {
        return images;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public int getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public int getNode_id() {
        return node_id;
    }

    public long getOrg_target_id() {
        return org_target_id;
    }

    public long getOrg_type() {
        return org_type;
    }

    public String getOrg_url() {
        return org_url;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPath() {
        return path;
    }

    public int getProject_id() {
        return project_id;
    }

    public int getPublic_flag() {
        return public_flag;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public int getResource_id() {
        return resource_id;
    }

    public String getResource_md() {
        return resource_md;
    }

    public int getResource_status() {
        return resource_status;
    }

    public int getResource_type() {
        return resource_type;
    }

    public int getSchool_id() {
        return school_id;
    }

    public SkyShareInfoBean getShare_info() {
        return share_info;
    }

    public long getShare_user_count() {
        return share_user_count;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getType() {
        return type;
    }

    public String getUpload_user_name() {
        return upload_user_name;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public String getView_url() {
        return view_url;
    }

    /**
     * The setters overwrite the field with no validation. Passing null to a String or reference
     * setter clears that field.
     */
    public void setAll_share_url(String all_share_url) {
        this.all_share_url = all_share_url;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEnable_select(int enable_select) {
        this.enable_select = enable_select;
    }

    public void setFace(String face) {
        this.face = face;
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

    public void setFormat_share_time(String format_share_time) {
        this.format_share_time = format_share_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * also show through getImages.
     */
    public void setImages(List<ResourceInfoBean> images) {
        this.images = images;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setOrg_target_id(long org_target_id) {
        this.org_target_id = org_target_id;
    }

    public void setOrg_type(long org_type) {
        this.org_type = org_type;
    }

    public void setOrg_url(String org_url) {
        this.org_url = org_url;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setPublic_flag(int public_flag) {
        this.public_flag = public_flag;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_md(String resource_md) {
        this.resource_md = resource_md;
    }

    public void setResource_status(int resource_status) {
        this.resource_status = resource_status;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setShare_info(SkyShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public void setShare_user_count(long share_user_count) {
        this.share_user_count = share_user_count;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Any int is stored. Only 0 and 1 have names in TYPE_DIRECTORY and TYPE_FILE.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpload_user_name(String upload_user_name) {
        this.upload_user_name = upload_user_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    /**
     * Prints all 42 fields, but in an order different from their declaration, so a new field has
     * to be added here by hand. String values are wrapped in single quotes, and nested beans print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "DirectoryBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", public_flag=" + public_flag +
                ", parent_id=" + parent_id +
                ", resource_type=" + resource_type +
                ", resource_id=" + resource_id +
                ", resource_md='" + resource_md + '\'' +
                ", user_id=" + user_id +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", node_id=" + node_id +
                ", project_id=" + project_id +
                ", org_type=" + org_type +
                ", org_target_id=" + org_target_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", download_url='" + download_url + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", format_mtime='" + format_mtime + '\'' +
                ", enable_select=" + enable_select +
                ", is_selected=" + is_selected +
                ", face='" + face + '\'' +
                ", size='" + size + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", suffix='" + suffix + '\'' +
                ", images=" + images +
                ", path='" + path + '\'' +
                ", share_info=" + share_info +
                ", resource_status=" + resource_status +
                ", all_share_url='" + all_share_url + '\'' +
                ", view_url='" + view_url + '\'' +
                ", filename='" + filename + '\'' +
                ", user_info=" + user_info +
                ", org_url='" + org_url + '\'' +
                ", share_user_count=" + share_user_count +
                ", format_share_time='" + format_share_time + '\'' +
                ", upload_user_name='" + upload_user_name + '\'' +
                ", qrcode_url='" + qrcode_url + '\'' +
                ", is_admin=" + is_admin +
                '}';
    }
}
