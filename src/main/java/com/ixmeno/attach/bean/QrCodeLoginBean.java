/*
 * Carries two strings, md and os, and makes them Parcelable so they can travel in an Android
 * Parcel. writeToParcel writes md and then os, and the Parcel constructor reads them back in that
 * same order.
 */
package com.ixmeno.attach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeLoginBean implements Parcelable {
    
    private String md;
    private String os;
    
    /**
     * Android uses this to rebuild the bean from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<QrCodeLoginBean> CREATOR = new Creator<QrCodeLoginBean>() {
        @Override
        public QrCodeLoginBean createFromParcel(Parcel source) {
            return new QrCodeLoginBean(source);
        }
        
        @Override
        public QrCodeLoginBean[] newArray(int size) {
            return new QrCodeLoginBean[size];
        }
    };
    
    public QrCodeLoginBean() {
    }
    
    /**
     * Reads must stay in the order writeToParcel writes, md first; swapping them would silently
     * exchange the two values.
     */
    public QrCodeLoginBean(Parcel in) {
        this.md = in.readString();
        this.os = in.readString();
    }
    
    public String getMd() {
        return md;
    }
    
    public void setMd(String md) {
        this.md = md;
    }
    
    public String getOs() {
        return os;
    }
    
    public void setOs(String os) {
        this.os = os;
    }
    
    @Override
    public String toString() {
        return "QrCodeLoginBean{" +
                "md='" + md + '\'' +
                ", os='" + os + '\'' +
                '}';
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.md);
        dest.writeString(this.os);
    }
}
