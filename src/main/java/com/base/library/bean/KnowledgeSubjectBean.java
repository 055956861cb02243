/*
 * Holds one subject entry as a Parcelable with four fields. writeToParcel and the Parcel
 * constructor handle them in the same fixed order.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgeSubjectBean implements Parcelable {
    /**
     * id  : 考试系统的学科id
     * name : 学科名称
     * parent_id ： 父学科id
     * alias : 学科别名
     */
    public long id = 0;
    /**
     * The empty-string and zero defaults hold only for the no-argument constructor. Unparcelling
     * replaces them, so name or alias can become null.
     */
    public String name = "";
    public long parent_id = 0;
    public String alias = "";

    /**
     * CREATOR is what both Android and KnowledgeGradeSubjectBean.createTypedArrayList use to
     * rebuild each subject from the parcel.
     */
    public static final Creator<KnowledgeSubjectBean> CREATOR = new Creator<KnowledgeSubjectBean>() {
        @Override
        public KnowledgeSubjectBean createFromParcel(Parcel in) {
            return new KnowledgeSubjectBean(in);
        }

        @Override
        public KnowledgeSubjectBean[] newArray(int size) {
            return new KnowledgeSubjectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, string, long, string: id, name, parent_id, alias. Swapping any two of
        // them would make the reader assign values to the wrong fields.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.parent_id);
        dest.writeString(this.alias);
    }

    public KnowledgeSubjectBean() {
    }

    /**
     * These reads must match writeToParcel exactly. Reading parent_id before name would take a
     * string slot as a long.
     */
    public KnowledgeSubjectBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.parent_id = in.readLong();
        this.alias = in.readString();
    }

    @Override
    public String toString() {
        return
                "KnowledgeSubjectBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", parent_id=" + parent_id +
                        ", alias='" + alias + '\'' +
                        '}';
    }
}
