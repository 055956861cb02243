/*
 * Bundles one rule object with three lists of UserInfoBean and a list of roles. Only the nested
 * RoleData can go into an Android Parcel, since the outer class does not implement Parcelable.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.bean.UserInfoBean;

import java.util.List;

public class OfficeSchoolMaterialRuleDataBean {
    public OfficeMaterialRuleBean rule;
    public List<UserInfoBean> statistic_admin_data;
    public List<UserInfoBean> material_admin_data;
    public List<UserInfoBean> approve_admin_data;
    public List<RoleData> approve_admin_role_data;

    public static class RoleData implements Parcelable {
        public String role_id;
        public String role_name;

        /**
         * Leaves both fields null, for building a RoleData without a Parcel.
         */
        public RoleData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes role_id then role_name; the Parcel constructor must read them in the same order,
         * or the two strings come back swapped.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.role_id);
            dest.writeString(this.role_name);
        }

        public RoleData(Parcel in) {
            this.role_id = in.readString();
            this.role_name = in.readString();
        }

        /**
         * Android finds this static CREATOR by name to rebuild RoleData from a Parcel; newArray
         * returns an array of nulls.
         */
        public static final Parcelable.Creator<RoleData> CREATOR = new Parcelable.Creator<RoleData>() {
            @Override
            public RoleData createFromParcel(Parcel source) {
                return new RoleData(source);
            }

            @Override
            public RoleData[] newArray(int size) {
                return new RoleData[size];
            }
        };
    }

    @Override
    public String toString() {
        return "OfficeSchoolMaterialRuleDataBean{" +
                "rule=" + rule +
                ", statistic_admin_data=" + statistic_admin_data +
                ", material_admin_data=" + material_admin_data +
                ", approve_admin_data=" + approve_admin_data +
                ", approve_admin_role_data=" + approve_admin_role_data +
                '}';
    }
}
