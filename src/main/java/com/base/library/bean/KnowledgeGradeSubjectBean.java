/*
 * Bundles one KnowledgeGradeBean with a list of KnowledgeSubjectBean entries and passes both
 * through a Parcel. The grade is written as a Parcelable and the subjects as a typed list, and the
 * constructor reads them back in that same order.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class KnowledgeGradeSubjectBean implements Parcelable {
    /**
     * grade_data:{
     * }
     * subject_data:[
     * {},
     * {}
     * ]
     */
    public KnowledgeGradeBean grade_data = new KnowledgeGradeBean();

    /**
     * Starts as an empty list. After unparcelling it holds whatever was written, and a list
     * written as null comes back as null rather than empty.
     */
    public ArrayList<KnowledgeSubjectBean> subject_data = new ArrayList<>();

    public static final Creator<KnowledgeGradeSubjectBean> CREATOR = new Creator<KnowledgeGradeSubjectBean>() {
        @Override
        public KnowledgeGradeSubjectBean createFromParcel(Parcel in) {
            return new KnowledgeGradeSubjectBean(in);
        }

        @Override
        public KnowledgeGradeSubjectBean[] newArray(int size) {
            return new KnowledgeGradeSubjectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the grade's class name before its contents. That is why the
        // constructor needs a class loader, and a null grade_data survives the round trip as null.
        dest.writeParcelable(this.grade_data, flags);
        dest.writeTypedList(this.subject_data);
    }

    public KnowledgeGradeSubjectBean(){}
    public KnowledgeGradeSubjectBean(Parcel in) {
        // The grade must be read before the subject list because that is the write order. The
        // subject elements are rebuilt through KnowledgeSubjectBean.CREATOR.
        this.grade_data = in.readParcelable(KnowledgeGradeBean.class.getClassLoader());
        this.subject_data = in.createTypedArrayList(KnowledgeSubjectBean.CREATOR);
    }

    @Override
    public String toString() {
        return
                "KnowledgeGradeSubjectBean{" +
                        "grade_data=" + grade_data +
                        ", subject_data=" + subject_data +
                        '}';
    }
}
