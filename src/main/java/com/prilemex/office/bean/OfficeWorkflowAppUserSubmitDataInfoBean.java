/*
 * Wraps a list of user data strings so it can travel inside a Parcel, as the info of the submit
 * data bean. writeToParcel writes the list with writeStringList and the Parcel constructor
 * rebuilds it with createStringArrayList.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OfficeWorkflowAppUserSubmitDataInfoBean implements Parcelable{
    public ArrayList<String> user_data;


    public OfficeWorkflowAppUserSubmitDataInfoBean(){}

    @Override
    public int describeContents() {
        return 0;
    }


    public OfficeWorkflowAppUserSubmitDataInfoBean(Parcel in) {
        // This builds a new ArrayList from the Parcel, and a list written as null is read back as
        // null.
        this.user_data = in.createStringArrayList();
    }


    public static final Creator<OfficeWorkflowAppUserSubmitDataInfoBean> CREATOR = new Creator<OfficeWorkflowAppUserSubmitDataInfoBean>() {
        @Override
        public OfficeWorkflowAppUserSubmitDataInfoBean createFromParcel(Parcel source) {
            return new OfficeWorkflowAppUserSubmitDataInfoBean(source);
        }

        @Override
        public OfficeWorkflowAppUserSubmitDataInfoBean[] newArray(int size) {
            return new OfficeWorkflowAppUserSubmitDataInfoBean[size];
        }
    };


    @Override
    public String toString() {
        return "OfficeWorkflowAppUserSubmitDataInfoBean{" +
                "user_data=" + user_data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, matching the single read in the Parcel constructor.
        dest.writeStringList(this.user_data);
    }
}
