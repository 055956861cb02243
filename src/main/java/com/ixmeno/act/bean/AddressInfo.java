/*
 * Carries an address with a timestamp, coordinates, a building id and a room id, all as Strings,
 * and moves them across Android Parcels. writeToParcel and the Parcel constructor must stay in
 * lockstep: both handle the same six fields in the same order, and CREATOR calls that constructor
 * to rebuild each object.
 */
package com.ixmeno.act.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInfo implements Parcelable{

    private String address;
    private String timestamp;
    private String longitude;
    private String latitude;
    private String buildingId;
    private String roomId;

    /**
     * Leaves all six fields null until their setters run.
     */
    public AddressInfo(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(timestamp);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(buildingId);
        dest.writeString(roomId);

    }

    public AddressInfo(Parcel source){
        address = source.readString();
        timestamp = source.readString();
        longitude = source.readString();
        latitude = source.readString();
        buildingId = source.readString();
        roomId = source.readString();

    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints only address, timestamp, longitude and latitude; buildingId and roomId are not
        // included.
        return "AddressInfo{" +
                "address='" + address + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
