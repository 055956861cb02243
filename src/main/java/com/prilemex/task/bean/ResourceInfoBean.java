/*
 * Carries one attachment record, plus a list of annotations that are themselves ResourceInfoBean
 * objects, and moves them between Android components as a Parcelable. A Parcel stores values by
 * position and keeps no field names, so writeToParcel and the Parcel constructor must touch the
 * fields in the same order. CREATOR rebuilds an object by calling that constructor, and the
 * constructor uses CREATOR again for each annotation in the list.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResourceInfoBean implements Parcelable {
    private String id;//id
    /**
     * Boxed so that null can be stored and carried through the parcel.
     */
    private Integer time;//时间戳
    private String format_time;//格式化时间
    private String access_method;//附件访问方式
    private String url;//附件访问地址
    private String md;
    /**
     * Each entry is again a ResourceInfoBean, so nesting can go several levels deep and is
     * parceled recursively.
     */
    private List<ResourceInfoBean> annotate_list;//批注列表
    private String annotate_url ;//批注对应的附件url
    private String annotate_id;//批注id

    public ResourceInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeValue records a type tag with the value, so a null time survives the round trip;
        // writeInt would not allow that.
        dest.writeValue(this.time);
        dest.writeString(this.format_time);
        dest.writeString(this.access_method);
        dest.writeString(this.url);
        dest.writeString(this.md);
        // writeTypedList writes each element through its own writeToParcel; a null list is written
        // as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.annotate_list);
        dest.writeString(this.annotate_url);
        dest.writeString(this.annotate_id);
    }

    public ResourceInfoBean(Parcel in) {
        this.id = in.readString();
        this.time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.format_time = in.readString();
        this.access_method = in.readString();
        this.url = in.readString();
        this.md = in.readString();
        // Reads the annotations from the slot written by writeTypedList, using this class's
        // CREATOR for each element.
        this.annotate_list = in.createTypedArrayList(CREATOR);
        this.annotate_url = in.readString();
        this.annotate_id = in.readString();
    }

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

    public String getAccess_method() {
        return access_method;
    }

    public String getAnnotate_id() {
        return annotate_id;
    }

    public List<ResourceInfoBean> getAnnotate_list() {
        return annotate_list;
    }

    public String getAnnotate_url() {
        return annotate_url;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getId() {
        return id;
    }

    public String getMd() {
        return md;
    }

    /**
     * Unboxes time, so it throws NullPointerException when time is null, as it is on a fresh bean
     * before setTime.
     */
    public int getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setAccess_method(String access_method) {
        this.access_method = access_method;
    }

    public void setAnnotate_id(String annotate_id) {
        this.annotate_id = annotate_id;
    }

    public void setAnnotate_list(List<ResourceInfoBean> annotate_list) {
        this.annotate_list = annotate_list;
    }

    public void setAnnotate_url(String annotate_url) {
        this.annotate_url = annotate_url;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    @Override
    public String toString() {
        return "ResourceInfoBean{" +
                "id='" + id + '\'' +
                ", time=" + time +
                ", format_time='" + format_time + '\'' +
                ", access_method='" + access_method + '\'' +
                ", url='" + url + '\'' +
                ", md='" + md + '\'' +
                ", annotate_list=" + annotate_list +
                ", annotate_url='" + annotate_url + '\'' +
                ", annotate_id='" + annotate_id + '\'' +
                '}';
    }
}
