/*
 * Carries one domain category (id, name, param, obj_type_id) and implements Parcelable so it can
 * travel in an Android Parcel, such as inside an Intent or Bundle. Android calls writeToParcel to
 * flatten it and CREATOR to rebuild it through the Parcel constructor. The two sides must agree on
 * the field order: int, string, string, int.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 显示的列表
 */
public class AllCategoriesDomainBean implements Parcelable {

    private int id;
    private String name;
    private String param;
    private int obj_type_id;

    /**
     * Leaves id and obj_type_id at 0 and both strings null until the setters run.
     */
    public AllCategoriesDomainBean(){}

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.param);
        dest.writeInt(this.obj_type_id);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or swapping
     * a field on only one side misaligns every later read.
     */
    public AllCategoriesDomainBean(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.param = parcel.readString();
        this.obj_type_id = parcel.readInt();
    }

    /**
     * newArray lets Android allocate typed arrays when a Parcel holds several of these beans.
     */
    public static final Creator<AllCategoriesDomainBean> CREATOR = new Creator<AllCategoriesDomainBean>() {
        @Override
        public AllCategoriesDomainBean createFromParcel(Parcel in) {
            return new AllCategoriesDomainBean(in);
        }

        @Override
        public AllCategoriesDomainBean[] newArray(int size) {
            return new AllCategoriesDomainBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getObj_type_id() {
        return obj_type_id;
    }

    public String getParam() {
        return param;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "AllCategoriesDomainBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", param='" + param + '\'' +
                ", obj_type_id=" + obj_type_id +
                '}';
    }
}
