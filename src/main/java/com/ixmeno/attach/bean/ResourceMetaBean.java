/*
 * Carries one resource record as a flat set of int and String fields plus a nested
 * ResourceSpecialBean, read and written through plain getters and setters. It implements Android's
 * Parcelable so it can travel in a Parcel, for example inside a Bundle or Intent extra.
 * writeToParcel writes the 30 fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The nested special object is written with
 * writeParcelable and restored with readParcelable, so its own Parcelable code runs inside this
 * one. Nothing checks the values: int fields default to 0, and the String and special fields
 * default to null.
 */
package com.ixmeno.attach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceMetaBean implements Parcelable {
    private int id;
    private String name;
    private int type_id;
    private int parent_id;
    private int user_id;
    private int upload_user_id;
    private int subject_id;
    private int grade_id;
    private int stage_id;
    private int version_id;
    private int textbook_id;
    private int category_id;
    private String md;
    private String format_md;
    private String url;
    private String face_md;
    private String suffix;
    private String format_suffix;
    private String path;
    private String description;
    /**
     * Nested bean that goes through the parcel as one Parcelable entry at position 21 of 30. It
     * may be null, and writeParcelable and readParcelable carry a null through as null.
     */
    private ResourceSpecialBean special;
    private String hls_special;
    private int status;
    /**
     * format_ctime and format_c_time (declared further down) are two separate fields, each with
     * its own getter, setter and parcel slot, so setting one never changes the other.
     */
    private String format_ctime;
    private String format_url;
    private int transcode_flag;
    private String download_url;
    private String format_c_time;
    private String face_url;
    private String primary_url;

    public int getCategory_id() {
        return category_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getFormat_c_time() {
        return format_c_time;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_md() {
        return format_md;
    }

    public String getFormat_suffix() {
        return format_suffix;
    }

    public String getFormat_url() {
        return format_url;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getHls_special() {
        return hls_special;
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

    public int getParent_id() {
        return parent_id;
    }

    public String getPath() {
        return path;
    }

    public String getPrimary_url() {
        return primary_url;
    }

    public ResourceSpecialBean getSpecial() {
        return special;
    }

    public int getStage_id() {
        return stage_id;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getTextbook_id() {
        return textbook_id;
    }

    public int getTranscode_flag() {
        return transcode_flag;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUpload_user_id() {
        return upload_user_id;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVersion_id() {
        return version_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFormat_c_time(String format_c_time) {
        this.format_c_time = format_c_time;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_md(String format_md) {
        this.format_md = format_md;
    }

    public void setFormat_suffix(String format_suffix) {
        this.format_suffix = format_suffix;
    }

    public void setFormat_url(String format_url) {
        this.format_url = format_url;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setHls_special(String hls_special) {
        this.hls_special = hls_special;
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

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrimary_url(String primary_url) {
        this.primary_url = primary_url;
    }

    public void setSpecial(ResourceSpecialBean special) {
        this.special = special;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setTranscode_flag(int transcode_flag) {
        this.transcode_flag = transcode_flag;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUpload_user_id(int upload_user_id) {
        this.upload_user_id = upload_user_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    /**
     * Leaves every int at 0 and every String and special at null until the setters fill them. It
     * has to be declared because declaring the Parcel constructor removes Java's implicit no-arg
     * constructor.
     */
    public ResourceMetaBean() {
    }

    /**
     * The order of these writes is the parcel layout: id as an int, then name as a String, then
     * ten ints from type_id to category_id, then eight Strings from md to description, then
     * special, then the rest as shown. The Parcel constructor must read exactly this sequence. If
     * you add, remove or move a write without the matching read, every later value shifts; for
     * example, an int inserted after category_id would be consumed by the read meant for md, and
     * every field after it would be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type_id);
        dest.writeInt(this.parent_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.upload_user_id);
        dest.writeInt(this.subject_id);
        dest.writeInt(this.grade_id);
        dest.writeInt(this.stage_id);
        dest.writeInt(this.version_id);
        dest.writeInt(this.textbook_id);
        dest.writeInt(this.category_id);
        dest.writeString(this.md);
        dest.writeString(this.format_md);
        dest.writeString(this.url);
        dest.writeString(this.face_md);
        dest.writeString(this.suffix);
        dest.writeString(this.format_suffix);
        dest.writeString(this.path);
        dest.writeString(this.description);
        // writeParcelable records the nested object's class name before its fields, and it passes
        // flags on so the nested write sees the same context.
        dest.writeParcelable(this.special,flags);
        dest.writeString(this.hls_special);
        dest.writeInt(this.status);
        dest.writeString(this.format_ctime);
        dest.writeString(this.format_url);
        dest.writeInt(this.transcode_flag);
        dest.writeString(this.download_url);
        dest.writeString(this.format_c_time);
        dest.writeString(this.face_url);
        dest.writeString(this.primary_url);
    }

    /**
     * Rebuilds a bean from a Parcel positioned at data that writeToParcel wrote. Each read
     * consumes the next value, so the reads below mirror writeToParcel line for line.
     */
    public ResourceMetaBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type_id = in.readInt();
        this.parent_id = in.readInt();
        this.user_id = in.readInt();
        this.upload_user_id = in.readInt();
        this.subject_id = in.readInt();
        this.grade_id = in.readInt();
        this.stage_id = in.readInt();
        this.version_id = in.readInt();
        this.textbook_id = in.readInt();
        this.category_id = in.readInt();
        this.md = in.readString();
        this.format_md = in.readString();
        this.url = in.readString();
        this.face_md = in.readString();
        this.suffix = in.readString();
        this.format_suffix = in.readString();
        this.path = in.readString();
        this.description = in.readString();
        // The class loader resolves the class name that writeParcelable stored. Passing
        // ResourceSpecialBean's own loader makes that lookup find the class instead of relying on
        // a default loader.
        this.special = in.readParcelable(ResourceSpecialBean.class.getClassLoader());
        this.hls_special = in.readString();
        this.status = in.readInt();
        this.format_ctime = in.readString();
        this.format_url = in.readString();
        this.transcode_flag = in.readInt();
        this.download_url = in.readString();
        this.format_c_time = in.readString();
        this.face_url = in.readString();
        this.primary_url = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public and
     * static under that name, or reading the bean back fails.
     */
    public static final Creator<ResourceMetaBean> CREATOR = new Creator<ResourceMetaBean>() {
        @Override
        public ResourceMetaBean createFromParcel(Parcel source) {
            return new ResourceMetaBean(source);
        }

        @Override
        public ResourceMetaBean[] newArray(int size) {
            return new ResourceMetaBean[size];
        }
    };

    /**
     * Builds a debug string of every field in declaration order. Null Strings print as null, and
     * special is printed by ResourceSpecialBean.toString, or as null.
     */
    @Override
    public String toString() {
        return "ResourceMetaBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type_id=" + type_id +
                ", parent_id=" + parent_id +
                ", user_id=" + user_id +
                ", upload_user_id=" + upload_user_id +
                ", subject_id=" + subject_id +
                ", grade_id=" + grade_id +
                ", stage_id=" + stage_id +
                ", version_id=" + version_id +
                ", textbook_id=" + textbook_id +
                ", category_id=" + category_id +
                ", md='" + md + '\'' +
                ", format_md='" + format_md + '\'' +
                ", url='" + url + '\'' +
                ", face_md='" + face_md + '\'' +
                ", suffix='" + suffix + '\'' +
                ", format_suffix='" + format_suffix + '\'' +
                ", path='" + path + '\'' +
                ", description='" + description + '\'' +
                ", special=" + special +
                ", hls_special='" + hls_special + '\'' +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                ", format_url='" + format_url + '\'' +
                ", transcode_flag=" + transcode_flag +
                ", download_url='" + download_url + '\'' +
                ", format_c_time='" + format_c_time + '\'' +
                ", face_url='" + face_url + '\'' +
                ", primary_url='" + primary_url + '\'' +
                '}';
    }
}
