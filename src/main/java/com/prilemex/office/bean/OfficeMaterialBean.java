/*
 * Describes one material item, covering its name, category, counts, unit, owner, images and face
 * data, and lets Android pass it between components as a Parcelable. writeToParcel emits the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, with a
 * 0/1 marker deciding whether resource follows. CREATOR is the entry point Android uses to rebuild
 * instances. The nested FaceData repeats the same pattern for its own five fields.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.List;

public class OfficeMaterialBean implements Parcelable{
    public long id;                  // 物料ID
    public String name;
    public String description;
    public OfficeMaterialResourceBean resource;
    public long num;
    public long material_type_id;    // 物料类别ID
    public String type_name;         // 物料类别名称
    public long domain;
    public long user_id;
    public String format_ctime;
    public String unit;
    public long allNum;
    public List<FaceData> face_data;



    /**
     * Fields must be read in exactly the order writeToParcel writes them: long, string, string,
     * long, long, string, long, long, string, string, long, then a 0/1 marker for resource followed
     * by its images when 1, then face_data as a typed list. A field added to one method must go
     * into the other at the same position.
     */
    public OfficeMaterialBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        num = in.readLong();
        material_type_id = in.readLong();
        type_name = in.readString();
        domain = in.readLong();
        user_id = in.readLong();
        format_ctime = in.readString();
        unit = in.readString();
        allNum = in.readLong();
        // When the marker is 0, nothing else was written for resource, so it stays null. When it
        // is 1, a fresh OfficeMaterialResourceBean is made and only its images list is restored.
        if (in.readInt() == 1) {
            resource = new OfficeMaterialResourceBean();
            resource.images = in.createTypedArrayList(ResourceInfoBean.CREATOR);
        }
        // Read after the resource block in every case, because writeToParcel always writes
        // face_data last; a null list written as a typed list reads back as null.
        face_data = in.createTypedArrayList(FaceData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(num);
        dest.writeLong(material_type_id);
        dest.writeString(type_name);
        dest.writeLong(domain);
        dest.writeLong(user_id);
        dest.writeString(format_ctime);
        dest.writeString(unit);
        dest.writeLong(allNum);
        // The marker lets a null resource survive the round trip instead of coming back as an
        // empty object.
        dest.writeInt(resource == null ? 0 : 1);
        // resource.images may itself be null; a null typed list is written as a length of -1 and
        // reads back as null.
        if (resource != null) dest.writeTypedList(resource.images);
        dest.writeTypedList(face_data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild instances from a Parcel;
     * newArray sizes arrays for typed array reads.
     */
    public static final Creator<OfficeMaterialBean> CREATOR = new Creator<OfficeMaterialBean>() {
        @Override
        public OfficeMaterialBean createFromParcel(Parcel in) {
            return new OfficeMaterialBean(in);
        }

        @Override
        public OfficeMaterialBean[] newArray(int size) {
            return new OfficeMaterialBean[size];
        }
    };

    /**
     * Leaves out allNum and face_data, so two beans that differ only in those fields print the
     * same.
     */
    @Override
    public String toString() {
        return "OfficeMaterialBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", resource=" + resource +
                ", num=" + num +
                ", material_type_id=" + material_type_id +
                ", type_name='" + type_name + '\'' +
                ", domain=" + domain +
                ", user_id=" + user_id +
                ", format_ctime='" + format_ctime + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }

    /**
     * One face_data entry, parceled as an int id followed by the name, md, type and url strings,
     * in that order; the reader and writer must keep the order identical.
     */
    public static class FaceData implements Parcelable{
        /**
         * This id is an int, while the outer bean's id is a long.
         */
        public int id;
        public String name;
        public String md;
        public String type;
        public String url;

        public FaceData(Parcel in) {
            id = in.readInt();
            name = in.readString();
            md = in.readString();
            type = in.readString();
            url = in.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(md);
            dest.writeString(type);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FaceData> CREATOR = new Creator<FaceData>() {
            @Override
            public FaceData createFromParcel(Parcel in) {
                return new FaceData(in);
            }

            @Override
            public FaceData[] newArray(int size) {
                return new FaceData[size];
            }
        };
    }

}
