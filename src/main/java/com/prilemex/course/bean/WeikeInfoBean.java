/*
 * Holds one item's details as public fields that Gson fills, and carries them between Android
 * components as a Parcelable. The parcel constructor must read values in exactly the order
 * writeToParcel writes them. The nested resource list travels as a JSON string rather than as
 * parcelled objects.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WeikeInfoBean implements Parcelable {

    public String id;
    public long type;
    public String name;
    /**
     * Maps the JSON key "abstract", which is a Java keyword and so cannot be used as a field name.
     */
    @SerializedName("abstract")
    public String abstractDesc;
    public String description;
    public String stage;
    public String grade;
    public String subject;
    public String format_publish_time;
    public String url;
    public String face;
    public ResourceOwnerBean admin_user;
    public List<format_resource> format_resources;

    public WeikeInfoBean(Parcel in) {
        id = in.readString();
        type = in.readLong();
        name = in.readString();
        abstractDesc = in.readString();
        description = in.readString();
        // face is read right after description, matching the write order rather than the order the
        // fields are declared. Moving a read or write on only one side shifts every later value.
        face = in.readString();
        stage = in.readString();
        grade = in.readString();
        subject = in.readString();
        format_publish_time = in.readString();
        url = in.readString();
        // Passes the ResourceOwnerBean class loader so the nested parcelable can be rebuilt.
        admin_user = in.readParcelable(ResourceOwnerBean.class.getClassLoader());
        // A null list is written as the JSON text null and read back as null, so null survives the
        // round trip.
        format_resources = new Gson().fromJson(in.readString(),
                new TypeToken<List<format_resource>>() {}.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(type);
        dest.writeString(name);
        dest.writeString(abstractDesc);
        dest.writeString(description);
        dest.writeString(face);
        dest.writeString(stage);
        dest.writeString(grade);
        dest.writeString(subject);
        dest.writeString(format_publish_time);
        dest.writeString(url);
        dest.writeParcelable(admin_user, flags);
        dest.writeString(new Gson().toJson(format_resources));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<WeikeInfoBean> CREATOR = new Creator<WeikeInfoBean>() {
        @Override
        public WeikeInfoBean createFromParcel(Parcel in) {
            return new WeikeInfoBean(in);
        }

        @Override
        public WeikeInfoBean[] newArray(int size) {
            return new WeikeInfoBean[size];
        }
    };


    public static class format_resource {
        public String id;
        public String url;
        public String time;
        public String md;
        public String format_size;
        public String format_suffix;
        public String format_time;
    }
}
