/*
 * Holds one grade entry that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgeGradeBean implements Parcelable {
    /**
     * id  : 年级的id
     * name  : 年级的名字
     * alias  :
     * stage_id  : 年级属于哪个学段
     * national_standard_id  : 年级属于哪一个国家标准
     */
    public long id = 0;
    /**
     * These defaults apply only to the no-argument constructor. The Parcel constructor overwrites
     * every field, so a null name written out is read back as null, not "".
     */
    public String name = "";
    public String alias = "";

    public long stage_id = 0;
    public long national_standard_id=0;

    /**
     * Android calls CREATOR to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an array whose slots are all null.
     */
    public static final Creator<KnowledgeGradeBean> CREATOR = new Creator<KnowledgeGradeBean>() {
        @Override
        public KnowledgeGradeBean createFromParcel(Parcel in) {
            return new KnowledgeGradeBean(in);
        }

        @Override
        public KnowledgeGradeBean[] newArray(int size) {
            return new KnowledgeGradeBean[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, name, alias, stage_id, national_standard_id. The constructor must
     * read them in this exact order; adding or moving a field in only one place would shift every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeLong(this.stage_id);
        dest.writeLong(this.national_standard_id);
    }

    public KnowledgeGradeBean(){}

    /**
     * The reads mirror writeToParcel one for one: a long, two strings, then two longs.
     */
    public KnowledgeGradeBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.alias = in.readString();
        this.stage_id = in.readLong();
        this.national_standard_id = in.readLong();
    }

    @Override
    public String toString() {
        return
                "KnowledgeGradeBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", alias='" + alias + '\'' +
                        ", stage_id=" + stage_id +
                        ", national_standard_id=" + national_standard_id +
                        '}';
    }
}
