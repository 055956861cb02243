/*
 * Holds one record of eleven fields, ten strings and a long resource_type, and moves it between
 * Android components as a Parcelable. writeToParcel appends the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The getters and
 * setters read and replace single fields with no checks. The only constructor takes a Parcel, so a
 * new field has to be added to both the write list and the read list at the same position.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KejianInfoBean implements Parcelable {
    private String id;
    private String name;
    private String url;
    private String face;
    private String suffix;
    private long resource_type;
    private String resource_md;
    private String size;
    private String download_url;
    private String resource_id;
    private String view_url;

    /**
     * Parcel data is read in sequence and carries no field names, so each read here must match the
     * type and position of the matching write in writeToParcel. Reading resource_type with
     * readString, or swapping two lines, would shift every later field.
     */
    public KejianInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        face = in.readString();
        suffix = in.readString();
        resource_type = in.readLong();
        resource_md = in.readString();
        size = in.readString();
        download_url = in.readString();
        resource_id = in.readString();
        view_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.face);
        dest.writeString(this.suffix);
        dest.writeLong(this.resource_type);
        dest.writeString(this.resource_md);
        dest.writeString(this.size);
        dest.writeString(this.download_url);
        dest.writeString(this.resource_id);
        dest.writeString(this.view_url);
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, for example from an Intent
     * extra; createFromParcel only delegates to the Parcel constructor.
     */
    public static final Creator<KejianInfoBean> CREATOR = new Creator<KejianInfoBean>() {
        @Override
        public KejianInfoBean createFromParcel(Parcel in) {
            return new KejianInfoBean(in);
        }

        @Override
        public KejianInfoBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; nothing is read from a
            // Parcel here.
            return new KejianInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors, which holds because every
        // field written is a string or a long.
        return 0;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_md() {
        return resource_md;
    }

    public long getResource_type() {
        return resource_type;
    }

    public String getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUrl() {
        return url;
    }

    public String getView_url() {
        return view_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_md(String resource_md) {
        this.resource_md = resource_md;
    }

    public void setResource_type(long resource_type) {
        this.resource_type = resource_type;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
}
