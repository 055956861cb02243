/*
 * One selectable login node: id, display name, type, domain, port, two logos, school name, cloud
 * domain and an open-register int. It implements Parcelable so it can be passed in intents or
 * bundles. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * VerifyCodeActivity uses a chosen node's name and id, and turns its domain into the API base URL.
 */
package com.prilemex.user.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginNodeInfo implements Parcelable {
    //ID
    private String id;

    private String name;

    private String type;
    /**
     * The node's host. It may lack a scheme; VerifyCodeActivity adds one before storing it as
     * ApiConfig.baseUrl.
     */
    private String domain;

    private String port;

    private String logo_md;

    private String school_name;

    private String logo;

    private String cloud_domain;

    /**
     * writeToParcel leaves this out, so a copy rebuilt from a parcel reads 0 here.
     */
    private int open_register;

    public String getCloud_domain() {
        return cloud_domain;
    }

    public void setCloud_domain(String cloud_domain) {
        this.cloud_domain = cloud_domain;
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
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

    public int getOpen_register() {
        return open_register;
    }

    public String getPort() {
        return port;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getType() {
        return type;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setOpen_register(int open_register) {
        this.open_register = open_register;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out cloud_domain and open_register.
        return "LoginNodeInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", domain='" + domain + '\'' +
                ", port='" + port + '\'' +
                ", logo_md='" + logo_md + '\'' +
                ", school_name='" + school_name + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<LoginNodeInfo> CREATOR = new Creator<LoginNodeInfo>() {
        @Override
        public LoginNodeInfo createFromParcel(Parcel source) {
            return new LoginNodeInfo(source);
        }
        @Override
        public LoginNodeInfo[] newArray(int size) {
            return new LoginNodeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine strings in this fixed order. A new field must be added here and at the same
        // position in the Parcel constructor, or every later field reads the wrong value.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(domain);
        dest.writeString(port);
        dest.writeString(logo_md);
        dest.writeString(school_name);
        dest.writeString(logo);
        dest.writeString(cloud_domain);
    }

    public LoginNodeInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.type = parcel.readString();
        this.domain = parcel.readString();
        this.port = parcel.readString();
        this.logo_md = parcel.readString();
        this.school_name = parcel.readString();
        this.logo = parcel.readString();
        this.cloud_domain = parcel.readString();
    }

    /**
     * Starts every string null and open_register 0; callers then fill it through the setters.
     */
    public LoginNodeInfo() {

    }
}
