/*
 * Describes one video entry: a URL, a time label, a current flag, and an optional thumbnail
 * bitmap. It implements Parcelable so it can travel between components.
 */
package com.player.exo.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfoBean implements Parcelable {
    private String url;
    private String time;
    private boolean current;
    private Bitmap bitmap;

    public VideoInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url, time and current are written. The bitmap is not written, so an instance
        // rebuilt from a parcel has a null bitmap.
        dest.writeString(this.url);
        dest.writeString(this.time);
        dest.writeByte(this.current ? (byte) 1 : (byte) 0);
    }

    protected VideoInfoBean(Parcel in) {
        // Reads must follow the exact order of writeToParcel. current comes back true for any
        // non-zero byte.
        this.url = in.readString();
        this.time = in.readString();
        this.current = in.readByte() != 0;
    }

    /**
     * Parcelable needs this static creator to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
        @Override
        public VideoInfoBean createFromParcel(Parcel source) {
            return new VideoInfoBean(source);
        }

        @Override
        public VideoInfoBean[] newArray(int size) {
            return new VideoInfoBean[size];
        }
    };

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
