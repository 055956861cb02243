/*
 * Describes one resource with ids, type, name, URLs, size, dimensions, a nested
 * ResourceSpecialBean and several format and annotation fields. It can be passed as an Android
 * Parcelable or copied with clone. The Parcel constructor and writeToParcel must list the fields
 * in exactly the same order and with matching read and write types, since a Parcel stores values
 * without names. String fields up to view_url start as empty text, while special and the later
 * strings start null. ResourceInfoNewTBean holds a list of these beans as annotations.
 */
package com.ixmeno.attach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceInfoBean implements Parcelable, Cloneable {
    /**
     * These defaults apply only to beans made with the no-argument constructor; the Parcel
     * constructor overwrites every field with what was written, nulls included.
     */
    private int id = 0;
    private int type = 0;
    private String name = "";
    private String url = "";
    private String md = "";
    /**
     * Width and height are strings, not numbers, and are never parsed here.
     */
    private String width = "";
    private String height = "";
    private String face = "";
    /**
     * An int here, while ResourceInfoNewTBean keeps time as a string.
     */
    private int time = 0;
    private int directory_id = 0;
    private String size = "";
    private String suffix = "";
    // 资源下载路径
    private String download_url = "";
    private String view_url = "";
    // 资源的额外数据信息
    private ResourceSpecialBean special;
    
    /**
     * face_url through org_resource_id have no initial value, so they are null until set or read
     * from a Parcel.
     */
    private String face_url;
    private String format_suffix;
    private String format_url;
    private String user_name;
    private String annotate_id;
    private String org_resource_id;
    
    /**
     * Android calls createFromParcel to rebuild a bean through the Parcel constructor; newArray
     * returns an array filled with nulls.
     */
    public static final Parcelable.Creator<ResourceInfoBean> CREATOR = new Parcelable.Creator<ResourceInfoBean>() {
        @Override
        public ResourceInfoBean createFromParcel(Parcel source) {
            return new ResourceInfoBean(source);
        }
        
        @Override
        public ResourceInfoBean[] newArray(int size) {
            return new ResourceInfoBean[size];
        }
    };
    
    public ResourceInfoBean() {
    
    }
    
    public ResourceInfoBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.url = in.readString();
        this.md = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.face = in.readString();
        this.time = in.readInt();
        this.directory_id = in.readInt();
        this.size = in.readString();
        this.suffix = in.readString();
        this.download_url = in.readString();
        this.view_url = in.readString();
        // The nested bean is read with ResourceSpecialBean's class loader so that its own CREATOR
        // can be found; a null written by writeToParcel comes back as null.
        this.special = in.readParcelable(ResourceSpecialBean.class.getClassLoader());
        this.face_url = in.readString();
        this.format_suffix = in.readString();
        this.format_url = in.readString();
        this.user_name = in.readString();
        this.annotate_id = in.readString();
        this.org_resource_id = in.readString();
    }
    
    /**
     * Returns a shallow copy through Object.clone, which works because the class implements
     * Cloneable; the copy shares the same special object, so a change to it through one bean shows
     * in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * Delegates to Object.equals, so two beans are equal only when they are the same object; equal
     * field values are not enough.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }
    
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
    
    /**
     * Matches equals by using the identity hash, so a HashSet or HashMap tells beans apart by
     * object, not by content.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getMd() {
        return md;
    }
    
    public void setMd(String md) {
        this.md = md;
    }
    
    public String getWidth() {
        return width;
    }
    
    public void setWidth(String width) {
        this.width = width;
    }
    
    public String getHeight() {
        return height;
    }
    
    public void setHeight(String height) {
        this.height = height;
    }
    
    public String getFace() {
        return face;
    }
    
    public void setFace(String face) {
        this.face = face;
    }
    
    public int getTime() {
        return time;
    }
    
    public void setTime(int time) {
        this.time = time;
    }
    
    public int getDirectory_id() {
        return directory_id;
    }
    
    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }
    
    public String getSize() {
        return size;
    }
    
    public void setSize(String size) {
        this.size = size;
    }
    
    public String getSuffix() {
        return suffix;
    }
    
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
    
    public String getDownload_url() {
        return download_url;
    }
    
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
    
    public String getView_url() {
        return view_url;
    }
    
    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
    
    public ResourceSpecialBean getSpecial() {
        return special;
    }
    
    public void setSpecial(ResourceSpecialBean special) {
        this.special = special;
    }
    
    public String getFace_url() {
        return face_url;
    }
    
    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }
    
    public String getFormat_suffix() {
        return format_suffix;
    }
    
    public void setFormat_suffix(String format_suffix) {
        this.format_suffix = format_suffix;
    }
    
    public String getFormat_url() {
        return format_url;
    }
    
    public void setFormat_url(String format_url) {
        this.format_url = format_url;
    }
    
    public String getUser_name() {
        return user_name;
    }
    
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    
    public String getAnnotate_id() {
        return annotate_id;
    }
    
    public void setAnnotate_id(String annotate_id) {
        this.annotate_id = annotate_id;
    }
    
    public String getOrg_resource_id() {
        return org_resource_id;
    }
    
    public void setOrg_resource_id(String org_resource_id) {
        this.org_resource_id = org_resource_id;
    }
    
    @Override
    public String toString() {
        // Builds a debug string of every field in declaration order; special is printed through
        // its own toString.
        return "ResourceInfoBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", md='" + md + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", face='" + face + '\'' +
                ", time=" + time +
                ", directory_id=" + directory_id +
                ", size='" + size + '\'' +
                ", suffix='" + suffix + '\'' +
                ", download_url='" + download_url + '\'' +
                ", view_url='" + view_url + '\'' +
                ", special=" + special +
                ", face_url='" + face_url + '\'' +
                ", format_suffix='" + format_suffix + '\'' +
                ", format_url='" + format_url + '\'' +
                ", user_name='" + user_name + '\'' +
                ", annotate_id='" + annotate_id + '\'' +
                ", org_resource_id='" + org_resource_id + '\'' +
                '}';
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
    
    /**
     * Writes in the same order the Parcel constructor reads: two ints, six strings, two ints, four
     * strings, the nested bean, then six strings. Any new field must be added to both methods at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.md);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.face);
        dest.writeInt(this.time);
        dest.writeInt(this.directory_id);
        dest.writeString(this.size);
        dest.writeString(this.suffix);
        dest.writeString(this.download_url);
        dest.writeString(this.view_url);
        // flags are passed on so that the nested bean is written in the same write context.
        dest.writeParcelable(this.special, flags);
        dest.writeString(this.face_url);
        dest.writeString(this.format_suffix);
        dest.writeString(this.format_url);
        dest.writeString(this.user_name);
        dest.writeString(this.annotate_id);
        dest.writeString(this.org_resource_id);
    }
}
