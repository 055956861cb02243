/*
 * Holds eight String fields and implements Android's Parcelable, so instances can be carried in a
 * Parcel, for example inside an Intent or a Bundle. writeToParcel writes the fields in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetLeaveRuleCopyBean implements Parcelable {

    public String gender;
    public String logo;
    public String logo_md;
    public String name;
    public String school_code;
    public String telephone;
    public String type;
    public String uid;

    /**
     * A no-arg constructor for building an empty instance and then filling it through the setters
     * or the public fields.
     */
    public GetLeaveRuleCopyBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: uid, type, logo_md, gender, telephone,
     * name, logo, school_code. Adding or moving a field in one place without the other shifts
     * every later value into the wrong field.
     */
    public GetLeaveRuleCopyBean(Parcel in) {
        uid = in.readString();
        type = in.readString();
        logo_md = in.readString();
        gender = in.readString();
        telephone = in.readString();
        name = in.readString();
        logo = in.readString();
        school_code = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel; newArray builds
     * the typed array that Parcel uses for arrays of this class.
     */
    public static final Creator<GetLeaveRuleCopyBean> CREATOR = new Creator<GetLeaveRuleCopyBean>() {
        @Override
        public GetLeaveRuleCopyBean createFromParcel(Parcel in) {
            return new GetLeaveRuleCopyBean(in);
        }

        @Override
        public GetLeaveRuleCopyBean[] newArray(int size) {
            return new GetLeaveRuleCopyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String survives the round trip, because writeString records the null and
        // readString returns it.
        dest.writeString(uid);
        dest.writeString(type);
        dest.writeString(logo_md);
        dest.writeString(gender);
        dest.writeString(telephone);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(school_code);
    }

    public String getGender() {
        return gender;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo_md() {
        return logo_md;
    }

    public String getName() {
        return name;
    }

    public String getSchool_code() {
        return school_code;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogo_md(String logo_md) {
        this.logo_md = logo_md;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
