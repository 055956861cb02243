/*
 * Carries one chosen person between Android components as a Parcelable. It holds the user id,
 * name, logo and telephone, the kind and id of the group the person was picked from, a flag that
 * locks the selection, and a description. writeToParcel and the Parcel constructor handle the same
 * nine fields in the same order. CREATOR connects that constructor to the Parcelable framework so
 * a parcel can be turned back into this object. The public no-arg constructor lets code build an
 * instance field by field through the setters.
 */
package com.ixmeno.attach.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:选择人员对象
 */
public class SelectedUserBean implements Parcelable {


    private int userId;
    private String name;
    private String logo;

    /**
     * 组织类型
     */
    private int fromOrgType;
    /**
     * These are the known values for fromOrgType. The field is a plain int, so setFromOrgType
     * accepts any value, and a new object holds 0, which matches none of these constants.
     */
    public final static int FROM_ORG_TYPE_CLASS = 2;
    public final static int FROM_ORG_TYPE_GROUP = 4;
    public final static int FROM_ORG_TYPE_FRIEND = 5;
    public final static int FROM_ORG_TYPE_DEPARTMENT = 6;
    /**
     * 所属用户分类的id
     */
    private int fromOrgId;
    private String telephone;
    private String huanxin_name;

    /**
     * 是否禁用取消选择
     */
    private boolean disableChange;

    private String des;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so adding, removing or reordering a field on only one side shifts every read after
     * it.
     */
    public SelectedUserBean(Parcel in) {
        this.userId = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.fromOrgType = in.readInt();
        this.fromOrgId = in.readInt();
        this.telephone = in.readString();
        this.huanxin_name = in.readString();
        // The boolean travels as a single byte, and any nonzero byte reads back as true.
        this.disableChange = in.readByte() != 0;
        this.des = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeInt(this.fromOrgType);
        dest.writeInt(this.fromOrgId);
        dest.writeString(this.telephone);
        dest.writeString(this.huanxin_name);
        // Writes 1 for true and 0 for false, which matches the byte check in the Parcel
        // constructor.
        dest.writeByte((byte) (this.disableChange ? 1 : 0));
        dest.writeString(this.des);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery uses this to rebuild single objects through the Parcel constructor
     * and to allocate arrays of a given size.
     */
    public static final Creator<SelectedUserBean> CREATOR =new Creator<SelectedUserBean>() {
        @Override
        public SelectedUserBean createFromParcel(Parcel source) {
            return new SelectedUserBean(source);
        }

        @Override
        public SelectedUserBean[] newArray(int size) {
            return new SelectedUserBean[size];
        }
    };

    public SelectedUserBean() {
    }

    public String getDes() {
        return des;
    }

    public int getFromOrgId() {
        return fromOrgId;
    }

    public int getFromOrgType() {
        return fromOrgType;
    }

    public String getHuanxin_name() {
        return huanxin_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isDisableChange() {
        return disableChange;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDisableChange(boolean disableChange) {
        this.disableChange = disableChange;
    }

    public void setFromOrgId(int fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public void setFromOrgType(int fromOrgType) {
        this.fromOrgType = fromOrgType;
    }

    public void setHuanxin_name(String huanxin_name) {
        this.huanxin_name = huanxin_name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SelectedUserBean{" +
            "userId=" + userId +
            ", name='" + name + '\'' +
            ", logo='" + logo + '\'' +
            ", fromOrgType=" + fromOrgType +
            ", fromOrgId=" + fromOrgId +
            ", telephone='" + telephone + '\'' +
            ", huanxin_name='" + huanxin_name + '\'' +
            ", disableChange=" + disableChange +
            ", des='" + des + '\'' +
            '}';
    }
}
