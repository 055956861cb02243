/*
 * Holds one list entry keyed by a long id, with a name, two tag logos and a logo, a numeric type,
 * flag and value, and two booleans for whether the entry can be selected and whether it is. It
 * implements Parcelable so it can travel in a Parcel. writeToParcel flattens the ten fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR calls that
 * constructor whenever a Parcel is turned back into an object. Getters and setters give plain
 * access with no checks.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明： 长整型ID的名字列表 Item
 */

public class BaseLongIdNameListItemBean implements Parcelable {

    private long    id;
    private long    type;
    private String  name;
    private String  logo;
    private long    flag;
    private long    value;
    private boolean selectEnable;
    //是否选中
    private boolean isSelected;
    private String  tagLogo;
    private String  tagLogo2;

    /**
     * Leaves every field at its Java default: 0 for the longs, false for the booleans and null for
     * the strings.
     */
    public BaseLongIdNameListItemBean() {
    }

    /**
     * The write order here is the contract with the Parcel constructor. Adding, removing or
     * reordering a field in one place but not the other shifts every later read onto the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.type);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeLong(this.flag);
        dest.writeLong(this.value);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selectEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.tagLogo);
        dest.writeString(this.tagLogo2);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and a string written as null
     * comes back as null.
     */
    public BaseLongIdNameListItemBean(Parcel in) {
        this.id = in.readLong();
        this.type = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.flag = in.readLong();
        this.value = in.readLong();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true and the 0
        // for false comes back as false.
        this.selectEnable = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.tagLogo = in.readString();
        this.tagLogo2 = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism needs this to rebuild instances. newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<BaseLongIdNameListItemBean> CREATOR = new Creator<BaseLongIdNameListItemBean>() {
        public BaseLongIdNameListItemBean createFromParcel(Parcel source) {
            return new BaseLongIdNameListItemBean(source);
        }

        public BaseLongIdNameListItemBean[] newArray(int size) {
            return new BaseLongIdNameListItemBean[size];
        }
    };

    @Override
    public String toString() {
        return "BaseLongIdNameListItemBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", flag=" + flag +
                ", value=" + value +
                ", selectEnable=" + selectEnable +
                ", isSelected=" + isSelected +
                ", tagLogo='" + tagLogo + '\'' +
                ", tagLogo2='" + tagLogo2 + '\'' +
                '}';
    }

    public long getFlag() {
        return flag;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTagLogo() {
        return tagLogo;
    }

    public String getTagLogo2() {
        return tagLogo2;
    }

    public long getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    /**
     * Writes the isSelected field that isSelected() returns. The parameter name differs from the
     * field, so the assignment needs no this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagLogo(String tagLogo) {
        this.tagLogo = tagLogo;
    }

    public void setTagLogo2(String tagLogo2) {
        this.tagLogo2 = tagLogo2;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
