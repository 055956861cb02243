/*
 * Parcelable model of a role so it can travel between Android components in a Bundle or Intent.
 * The Parcel constructor and writeToParcel must handle the fields in exactly the same order, and
 * the nullable Integer fields are written as a presence byte followed by the value only when
 * present. user_list is left out of the parcel, so a role rebuilt from a Parcel has it null.
 */
package com.prilemex.office.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoleEntity implements Parcelable {
    public String id;
    public String type;
    public String name;
    public String description;
    public String is_stage;
    public String is_grade;
    public String is_subject;
    public String is_class;
    public String is_department;
    public String template_id;

    public String app_nr;//应用
    public Integer person_nr;//人数
    public String user_id;
    public String school_id;
    public String ctime;
    public String mtime;
    public String status;
    public String format_ctime;
    public Integer is_have;
    public boolean isSelect;

    //不参与序列化
    public List<?> user_list;

    /**
     * Reads fields in the order writeToParcel wrote them; adding, removing or reordering a field
     * on one side without the other shifts every later read.
     */
    public RoleEntity(Parcel in) {
        id = in.readString();
        type = in.readString();
        name = in.readString();
        description = in.readString();
        is_stage = in.readString();
        is_grade = in.readString();
        is_subject = in.readString();
        is_class = in.readString();
        is_department = in.readString();
        template_id = in.readString();
        app_nr = in.readString();
        // A 0 byte marks a null person_nr, otherwise the int follows; for example, written as 1
        // then 12, it is read back as 12.
        if (in.readByte() == 0) {
            person_nr = null;
        } else {
            person_nr = in.readInt();
        }
        user_id = in.readString();
        school_id = in.readString();
        ctime = in.readString();
        mtime = in.readString();
        status = in.readString();
        format_ctime = in.readString();
        if (in.readByte() == 0) {
            is_have = null;
        } else {
            is_have = in.readInt();
        }
        // The boolean travels as one byte, and any non-zero byte reads as true.
        isSelect = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild RoleEntity instances and arrays from a Parcel.
     */
    public static final Creator<RoleEntity> CREATOR = new Creator<RoleEntity>() {
        @Override
        public RoleEntity createFromParcel(Parcel in) {
            return new RoleEntity(in);
        }

        @Override
        public RoleEntity[] newArray(int size) {
            return new RoleEntity[size];
        }
    };

    /**
     * 0 means no file descriptors among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(is_stage);
        dest.writeString(is_grade);
        dest.writeString(is_subject);
        dest.writeString(is_class);
        dest.writeString(is_department);
        dest.writeString(template_id);
        dest.writeString(app_nr);
        if (person_nr == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(person_nr);
        }
        dest.writeString(user_id);
        dest.writeString(school_id);
        dest.writeString(ctime);
        dest.writeString(mtime);
        dest.writeString(status);
        dest.writeString(format_ctime);
        if (is_have == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_have);
        }
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

}
