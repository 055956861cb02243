/*
 * Groups the media attached to a venue order item into three lists: file enclosures, images and
 * audio clips. It implements Parcelable through a CREATOR that calls the Parcel constructor. The
 * lists have no initializer, so each stays null until a setter or direct assignment fills it.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfficeVenueOrderItemResourceBean implements Parcelable {
    public List<OfficeVenueOrderItemEnclosureBean> enclosures;
    public List<OfficeVenueOrderItemImageBean> images;
    public List<OfficeVenueOrderItemAudioBean> audios;

    public OfficeVenueOrderItemResourceBean(Parcel in) {
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; newArray only allocates
     * an array of the given size with every slot null.
     */
    public static final Creator<OfficeVenueOrderItemResourceBean> CREATOR = new Creator<OfficeVenueOrderItemResourceBean>() {
        @Override
        public OfficeVenueOrderItemResourceBean createFromParcel(Parcel in) {
            return new OfficeVenueOrderItemResourceBean(in);
        }

        @Override
        public OfficeVenueOrderItemResourceBean[] newArray(int size) {
            return new OfficeVenueOrderItemResourceBean[size];
        }
    };

    public List<OfficeVenueOrderItemAudioBean> getAudios() {
        return audios;
    }

    public List<OfficeVenueOrderItemEnclosureBean> getEnclosures() {
        return enclosures;
    }

    public List<OfficeVenueOrderItemImageBean> getImages() {
        return images;
    }

    public void setAudios(List<OfficeVenueOrderItemAudioBean> audios) {
        this.audios = audios;
    }

    public void setEnclosures(List<OfficeVenueOrderItemEnclosureBean> enclosures) {
        this.enclosures = enclosures;
    }

    public void setImages(List<OfficeVenueOrderItemImageBean> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
