/*
 * Holds a type, id, name, logo and count that can travel through an Intent or Bundle as a
 * Parcelable, or be turned into a BaseIdNameSeriBean with string type and id. writeToParcel and
 * the Parcel constructor must keep the same field order for a round trip to restore the values.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseIdNameBean implements Parcelable{
    private int type;
    private int id;
    private String name;
    private String logo;
    private long count;

    /**
     * count is not a parameter, so it starts at 0 until setCount is called.
     */
    public BaseIdNameBean(int type, int id, String name, String logo) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    public BaseIdNameSeriBean formatToSerializable(){
        BaseIdNameSeriBean idNameSeriBean = new BaseIdNameSeriBean();
        // Concatenation with an empty string turns the ints into decimal text, so type 3 and id 42
        // become "3" and "42".
        idNameSeriBean.setType(type+"");
        idNameSeriBean.setId(id + "");
        idNameSeriBean.setName(name);
        idNameSeriBean.setLogo(logo);
        idNameSeriBean.setCount(count);
        return idNameSeriBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is type, id, name, logo, count, and the Parcel constructor reads in exactly this
        // order, so changing one without the other scrambles the fields.
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeLong(count);
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel, and it delegates
     * to the Parcel constructor.
     */
    public static final Creator<BaseIdNameBean> CREATOR = new Creator<BaseIdNameBean>() {
        @Override
        public BaseIdNameBean createFromParcel(Parcel source) {
            return new BaseIdNameBean(source);
        }

        @Override
        public BaseIdNameBean[] newArray(int size) {
            return new BaseIdNameBean[size];
        }
    };

    /**
     * Starts with empty strings rather than null for name and logo, and zero for type, id and
     * count.
     */
    public BaseIdNameBean() {
        type = 0;
        id = 0;
        name = "";
        logo = "";
    }

    public BaseIdNameBean(Parcel in){
        this.type = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.count = in.readLong();
    }

    public long getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BaseIdNameBean{" +
                "type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", count=" + count +
                '}';
    }
}
