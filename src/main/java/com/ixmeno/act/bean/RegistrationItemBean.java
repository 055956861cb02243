/*
 * Carries one item of a registration: its own id and a registration_id, a sign time, an address
 * with building and room ids, two pairs of coordinate strings, creation and modification times,
 * status and preformatted time strings. Each of the fifteen fields has only a plain getter and
 * setter, so values pass through unchanged and unset ones stay 0 or null.
 */
package com.ixmeno.act.bean;

public class RegistrationItemBean {

    private int id;
    private int registration_id;
    /**
     * sign_time is a String in this class, unlike the int sign_time of RegistrationBasicInfo.
     */
    private String sign_time;
    private String address;
    /**
     * location_lat and location_long sit beside latitude and longitude as a second, independent
     * pair. Each pair has its own setters and nothing copies one pair into the other, so a reader
     * must use the pair the data source actually filled.
     */
    private String location_lat;
    private String location_long;
    private int building_id;
    private int building_room_id;
    /**
     * ctime and mtime are ints kept apart from format_ctime, and mtime has no formatted
     * counterpart.
     */
    private int ctime;
    private int mtime;
    private int status;
    private String format_sign_time;
    private String format_ctime;
    private String longitude;
    private String latitude;

    public String getAddress() {
        return address;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public int getBuilding_room_id() {
        return building_room_id;
    }

    public int getCtime() {
        return ctime;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_sign_time() {
        return format_sign_time;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public String getLocation_long() {
        return location_long;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMtime() {
        return mtime;
    }

    public int getRegistration_id() {
        return registration_id;
    }

    public String getSign_time() {
        return sign_time;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_room_id(int building_room_id) {
        this.building_room_id = building_room_id;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_sign_time(String format_sign_time) {
        this.format_sign_time = format_sign_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    public void setLocation_long(String location_long) {
        this.location_long = location_long;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setRegistration_id(int registration_id) {
        this.registration_id = registration_id;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order. RegistrationBasicInfo.toString embeds
        // this output for each element of its items list.
        return "RegistrationItemBean{" +
                "id=" + id +
                ", registration_id=" + registration_id +
                ", sign_time=" + sign_time +
                ", address='" + address + '\'' +
                ", location_lat='" + location_lat + '\'' +
                ", location_long='" + location_long + '\'' +
                ", building_id=" + building_id +
                ", building_room_id=" + building_room_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", format_sign_time='" + format_sign_time + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
