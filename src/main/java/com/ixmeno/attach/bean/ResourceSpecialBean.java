/*
 * Holds eight String values describing a resource and makes them parcelable, so they can travel
 * nested inside ResourceMetaBean, which writes this bean with writeParcelable and reads it with
 * readParcelable. writeToParcel and the Parcel constructor handle the eight Strings in the same
 * fixed order, and CREATOR links the two. Every field is a String, even those whose names suggest
 * numbers, so no parsing or unit conversion happens here.
 */
package com.ixmeno.attach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceSpecialBean implements Parcelable {
    private String audio_rate;
    private String bit_rate;
    private String frame_rate;
    private String time;
    private String resolution;
    private String size;
    private String format_time;
    private String format_size;

    public String getAudio_rate() {
        return audio_rate;
    }

    public String getBit_rate() {
        return bit_rate;
    }

    public String getFormat_size() {
        return format_size;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getFrame_rate() {
        return frame_rate;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public void setAudio_rate(String audio_rate) {
        this.audio_rate = audio_rate;
    }

    public void setBit_rate(String bit_rate) {
        this.bit_rate = bit_rate;
    }

    public void setFormat_size(String format_size) {
        this.format_size = format_size;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setFrame_rate(String frame_rate) {
        this.frame_rate = frame_rate;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves all eight fields null. It must be declared explicitly because the Parcel constructor
     * exists.
     */
    public ResourceSpecialBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is audio_rate, bit_rate, frame_rate, time, resolution, size, format_time,
     * format_size, and the constructor below reads in the same order. writeString stores a null as
     * null, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audio_rate);
        dest.writeString(this.bit_rate);
        dest.writeString(this.frame_rate);
        dest.writeString(this.time);
        dest.writeString(this.resolution);
        dest.writeString(this.size);
        dest.writeString(this.format_time);
        dest.writeString(this.format_size);
    }

    public ResourceSpecialBean(Parcel in) {
        this.audio_rate = in.readString();
        this.bit_rate = in.readString();
        this.frame_rate = in.readString();
        this.time = in.readString();
        this.resolution = in.readString();
        this.size = in.readString();
        this.format_time = in.readString();
        this.format_size = in.readString();
    }

    /**
     * Looked up by name when ResourceMetaBean calls readParcelable, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ResourceSpecialBean> CREATOR = new Creator<ResourceSpecialBean>() {
        @Override
        public ResourceSpecialBean createFromParcel(Parcel source) {
            return new ResourceSpecialBean(source);
        }

        @Override
        public ResourceSpecialBean[] newArray(int size) {
            return new ResourceSpecialBean[size];
        }
    };

    /**
     * Wraps each value in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ResourceSpecialBean{" +
                "audio_rate='" + audio_rate + '\'' +
                ", bit_rate='" + bit_rate + '\'' +
                ", frame_rate='" + frame_rate + '\'' +
                ", time='" + time + '\'' +
                ", resolution='" + resolution + '\'' +
                ", size='" + size + '\'' +
                ", format_time='" + format_time + '\'' +
                ", format_size='" + format_size + '\'' +
                '}';
    }
}
