/*
 * Carries one workflow control's submitted data between Android components by flattening it into a
 * Parcel. writeToParcel writes the link id, name, control id and nested info in that order, and
 * the Parcel constructor reads them back in exactly that order, so the two must always change
 * together. CREATOR is how the framework calls that constructor, and the nested info uses its own
 * Parcelable code.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficeWorkflowAppUserSubmitDataBean implements Parcelable{
    public long control_link_id;
    public String control_name;
    public long control_id;
    public OfficeWorkflowAppUserSubmitDataInfoBean info;

    /**
     * The empty constructor leaves the ids at 0 and the name and info at null, for code that fills
     * the public fields directly.
     */
    public OfficeWorkflowAppUserSubmitDataBean(){}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.control_link_id);
        dest.writeString(this.control_name);
        dest.writeLong(this.control_id);
        dest.writeParcelable(this.info, flags);
    }


    public OfficeWorkflowAppUserSubmitDataBean(Parcel in) {
        this.control_link_id = in.readLong();
        this.control_name = in.readString();
        this.control_id = in.readLong();
        // The info class's loader is passed so readParcelable can find its CREATOR; a null info
        // written by writeToParcel is read back as null.
        this.info = in.readParcelable(OfficeWorkflowAppUserSubmitDataInfoBean.class.getClassLoader());
    }

    public static final Creator<OfficeWorkflowAppUserSubmitDataBean> CREATOR = new Creator<OfficeWorkflowAppUserSubmitDataBean>() {
        @Override
        public OfficeWorkflowAppUserSubmitDataBean createFromParcel(Parcel source) {
            return new OfficeWorkflowAppUserSubmitDataBean(source);
        }

        @Override
        public OfficeWorkflowAppUserSubmitDataBean[] newArray(int size) {
            return new OfficeWorkflowAppUserSubmitDataBean[size];
        }
    };

    @Override
    public String toString() {
        return "OfficeWorkflowAppUserSubmitDataBean{" +
                "control_link_id=" + control_link_id +
                ", control_name='" + control_name + '\'' +
                ", control_id=" + control_id +
                ", info=" + info +
                '}';
    }
}
