/*
 * Describes the venue of an order item with an id, a position string, an alias and a venue id, and
 * moves between Android components as a Parcelable. The Parcel constructor and writeToParcel both
 * use the order id, buliding_position, alias, venue_id. That differs from the field declaration
 * order, and the parcel order is the one the two methods must share.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficeVenueOrderItemVenueBean implements Parcelable {

    public String buliding_position;
    public String alias;
    public String id;
    public String venue_id;

    /**
     * This is the only constructor, so instances created with new need a Parcel; each readString
     * consumes the next string the writer wrote.
     */
    public OfficeVenueOrderItemVenueBean(Parcel in) {
        this.id = in.readString();
        this.buliding_position = in.readString();
        this.alias = in.readString();
        this.venue_id = in.readString();
    }

    public static final Creator<OfficeVenueOrderItemVenueBean> CREATOR = new Creator<OfficeVenueOrderItemVenueBean>() {
        @Override
        public OfficeVenueOrderItemVenueBean createFromParcel(Parcel in) {
            return new OfficeVenueOrderItemVenueBean(in);
        }

        @Override
        public OfficeVenueOrderItemVenueBean[] newArray(int size) {
            return new OfficeVenueOrderItemVenueBean[size];
        }
    };

    public String getAlias() {
        return alias;
    }

    public String getBuliding_position() {
        return buliding_position;
    }

    public String getId() {
        return id;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBuliding_position(String buliding_position) {
        this.buliding_position = buliding_position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means appending it to both this method and the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.buliding_position);
        dest.writeString(this.alias);
        dest.writeString(this.venue_id);
    }
}
