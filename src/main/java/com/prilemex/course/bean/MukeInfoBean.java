/*
 * Carries a record of public string fields, an element_count long and a nested User between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor walk the same
 * twelve fields in the same order, with user written and read as a nested Parcelable between face
 * and url. The fields are public and have no accessors, so callers read and assign them directly.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MukeInfoBean implements Parcelable {

    public String id;

    public String name;

    /**
     * Java does not allow abstract as a field name, so the field is called abstractDesc and Gson
     * maps the JSON key "abstract" onto it.
     */
    @SerializedName("abstract")
    public String abstractDesc;

    public String description;

    public String stage;

    public String grade;

    public String subject;

    public String format_ctime;

    public long element_count;

    public String face;

    public User user;

    /**
     * Nested Parcelable for the user; its three strings are written and read in the order id,
     * name, idNumber.
     */
    public static class User implements Parcelable {
        public String id;

        public String name;

        public String idNumber;

        public User(Parcel in) {
            id = in.readString();
            name = in.readString();
            idNumber = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.idNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    /**
     * Declared after User but still the last field written and the last one read.
     */
    public String url;

    public MukeInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        abstractDesc = in.readString();
        description = in.readString();
        stage = in.readString();
        grade = in.readString();
        subject = in.readString();
        format_ctime = in.readString();
        element_count = in.readLong();
        face = in.readString();
        // readParcelable needs a class loader that can find User; writeParcelable stores the class
        // name before the fields, and a null user is written as null and read back as null.
        user = in.readParcelable(User.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.abstractDesc);
        dest.writeString(this.description);
        dest.writeString(this.stage);
        dest.writeString(this.grade);
        dest.writeString(this.subject);
        dest.writeString(this.format_ctime);
        dest.writeLong(this.element_count);
        dest.writeString(this.face);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MukeInfoBean> CREATOR = new Parcelable.Creator<MukeInfoBean>() {
        @Override
        public MukeInfoBean createFromParcel(Parcel in) {
            return new MukeInfoBean(in);
        }

        @Override
        public MukeInfoBean[] newArray(int size) {
            return new MukeInfoBean[size];
        }
    };
}
