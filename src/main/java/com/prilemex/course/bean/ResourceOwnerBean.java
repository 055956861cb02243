/*
 * Carries four strings, uid, format_ctime, name and nick, between Android components as a
 * Parcelable, with a getter and a setter for each. writeToParcel and the Parcel constructor, used
 * by CREATOR, handle the fields in the same order, so any change to one list must be made to the
 * other.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceOwnerBean implements Parcelable {
    /**
     * uid is a String here, so comparing it with an int uid held in another bean needs a
     * conversion.
     */
    private String uid;
    private String format_ctime;
    private String name;
    private String nick;

    public ResourceOwnerBean(Parcel in) {
        uid = in.readString();
        format_ctime = in.readString();
        name = in.readString();
        nick = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.format_ctime);
        dest.writeString(this.name);
        dest.writeString(this.nick);
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, so there are no file descriptors.
        return 0;
    }

    public static final Creator<ResourceOwnerBean> CREATOR = new Creator<ResourceOwnerBean>() {
        @Override
        public ResourceOwnerBean createFromParcel(Parcel in) {
            return new ResourceOwnerBean(in);
        }

        @Override
        public ResourceOwnerBean[] newArray(int size) {
            return new ResourceOwnerBean[size];
        }
    };

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
