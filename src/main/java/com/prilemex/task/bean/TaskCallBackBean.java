/*
 * Carries a stage, subject and grade selection, each as an id and a name, between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order. The id getters replace a null or empty id with "0", while the name getters return the raw
 * value.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TaskCallBackBean implements Parcelable {
    private String stageId;
    private String stageName;
    private String subjectName;
    private String subjectId;
    private String gradeName;
    private String gradeId;

    public TaskCallBackBean() {
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an instance from a Parcel. newArray
     * only sizes an array, whose slots stay null.
     */
    public static final Creator<TaskCallBackBean> CREATOR = new Creator<TaskCallBackBean>() {

        @Override
        public TaskCallBackBean createFromParcel(Parcel parcel) {
            return new TaskCallBackBean(parcel);
        }

        @Override
        public TaskCallBackBean[] newArray(int i) {
            return new TaskCallBackBean[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes stageId, stageName, subjectName, subjectId, gradeName and gradeId in that order.
        // Swapping two lines here without the same swap in the Parcel constructor would, for
        // example, put the subject name into subjectId on the receiving side.
        parcel.writeString(stageId);
        parcel.writeString(stageName);
        parcel.writeString(subjectName);
        parcel.writeString(subjectId);
        parcel.writeString(gradeName);
        parcel.writeString(gradeId);
    }

    public TaskCallBackBean(Parcel parcel) {
        stageId = parcel.readString();
        stageName = parcel.readString();
        subjectName = parcel.readString();
        subjectId = parcel.readString();
        gradeName = parcel.readString();
        gradeId = parcel.readString();
    }

    /**
     * Returns 0 because the bean holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getGradeId() {
        // TextUtils.isEmpty is true for both null and "", so an unset gradeId reads as "0" here
        // while toString still shows null.
        return TextUtils.isEmpty(gradeId)?"0":gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getStageId() {
        return TextUtils.isEmpty(stageId)?"0":stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public String getSubjectId() {
        return TextUtils.isEmpty(subjectId)?"0":subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public String toString() {
        return "TaskCallBackBean{" +
                "stageId='" + stageId + '\'' +
                ", stageName='" + stageName + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", gradeId='" + gradeId + '\'' +
                '}';
    }
}
