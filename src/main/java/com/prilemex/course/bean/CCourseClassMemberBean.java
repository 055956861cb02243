/*
 * One class member with a name, logo, login, type code and the classes they belong to. Gson fills
 * it from JSON, and it can also be carried in a Parcel.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CCourseClassMemberBean implements Parcelable {
    public String uid;
    public String name;
    public String logo;
    public String login;
    public String type_code;
    /**
     * "class" is a Java keyword, so the JSON key is mapped onto classInfo_2.
     */
    @SerializedName("class")
    public List<CCourseClassInfoBean.classInfo> classInfo_2;

    public CCourseClassMemberBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        logo = in.readString();
        login = in.readString();
        // The list is read before type_code, mirroring writeToParcel. Moving type_code in only one
        // of the two methods shifts the later reads.
        classInfo_2 = in.createTypedArrayList(CCourseClassInfoBean.classInfo.CREATOR);
        type_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(login);
        dest.writeTypedList(classInfo_2);
        dest.writeString(type_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CCourseClassMemberBean> CREATOR = new Creator<CCourseClassMemberBean>() {
        @Override
        public CCourseClassMemberBean createFromParcel(Parcel in) {
            return new CCourseClassMemberBean(in);
        }

        @Override
        public CCourseClassMemberBean[] newArray(int size) {
            return new CCourseClassMemberBean[size];
        }
    };

}
