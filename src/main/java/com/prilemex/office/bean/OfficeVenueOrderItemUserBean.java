/*
 * Describes a user linked to a venue order item, with name, avatar references, id, gender, phone,
 * school code and type, all as Strings. It is passed between Android components as a Parcelable.
 * writeToParcel writes the eight fields, and the Parcel constructor reads them back in the same
 * order, which is the only thing linking the two.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficeVenueOrderItemUserBean implements Parcelable {

    public String name;
    public String logo;
    public String logo_md;
    public String uid;
    public String gender;
    public String telephone;
    public String school_code;
    public String type;

    /**
     * Reads in the order uid, type, logo_md, gender, telephone, name, logo, school_code. Parcel
     * strings carry no names, so reordering here without the same change in writeToParcel would
     * put each value into the wrong field.
     */
    public OfficeVenueOrderItemUserBean(Parcel in) {
        this.uid = in.readString();
        this.type = in.readString();
        this.logo_md = in.readString();
        this.gender = in.readString();
        this.telephone = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.school_code = in.readString();
    }

    /**
     * The Parcel constructor is the only constructor declared, so Java supplies no no-argument
     * one, and CREATOR is how the framework obtains instances from a Parcel.
     */
    public static final Creator<OfficeVenueOrderItemUserBean> CREATOR = new Creator<OfficeVenueOrderItemUserBean>() {
        @Override
        public OfficeVenueOrderItemUserBean createFromParcel(Parcel in) {
            return new OfficeVenueOrderItemUserBean(in);
        }

        @Override
        public OfficeVenueOrderItemUserBean[] newArray(int size) {
            return new OfficeVenueOrderItemUserBean[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeString, which also accepts null that reads back as null, in the
     * order the constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.logo_md);
        dest.writeString(this.gender);
        dest.writeString(this.telephone);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.school_code);
    }
}
