/*
 * Gathers fifteen String fields for a check-in, among them a token, an expiry time, coordinates,
 * building and room ids, an auth value, a target user, a status and a registration type. Values
 * are stored exactly as set, with no parsing, defaults or checks, and toString prints all fifteen
 * in declaration order.
 */
package com.ixmeno.act.bean;

public class CheckInConfirm {

    private String token;
    private String name;
    private String desc;
    private String type;
    private String address;
    /**
     * Kept as text; any comparison with the current time needs parsing first, and this class fixes
     * no format for it.
     */
    private String expireTime;
    /**
     * Longitude and latitude are Strings, so Double.parseDouble or similar is needed before any
     * distance math, and that throws on null or malformed text.
     */
    private String longitude;
    private String latitude;
    private String buildingId;
    /**
     * The getter and setter use this exact spelling, getBuindlingRoomId and setBuindlingRoomId, so
     * callers must match it.
     */
    private String buindlingRoomId;
    private String eachTimeAddress;
    private String auth;
    /**
     * Field names mix camelCase and underscores, as with registration_type; each accessor name
     * copies its field name exactly.
     */
    private String targetUser;
    private String status;
    private String registration_type;

    public String getAddress() {
        return address;
    }

    public String getAuth() {
        return auth;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuindlingRoomId() {
        return buindlingRoomId;
    }

    public String getDesc() {
        return desc;
    }

    public String getEachTimeAddress() {
        return eachTimeAddress;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRegistration_type() {
        return registration_type;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuindlingRoomId(String buindlingRoomId) {
        this.buindlingRoomId = buindlingRoomId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEachTimeAddress(String eachTimeAddress) {
        this.eachTimeAddress = eachTimeAddress;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistration_type(String registration_type) {
        this.registration_type = registration_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Every value is quoted, so an unset field prints as 'null', the same as the text null.
        return "CheckInConfirm{" +
                "token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", buindlingRoomId='" + buindlingRoomId + '\'' +
                ", eachTimeAddress='" + eachTimeAddress + '\'' +
                ", auth='" + auth + '\'' +
                ", targetUser='" + targetUser + '\'' +
                ", status='" + status + '\'' +
                ", registration_type='" + registration_type + '\'' +
                '}';
    }
}
