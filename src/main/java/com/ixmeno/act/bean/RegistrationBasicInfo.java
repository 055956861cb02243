/*
 * Carries the details of one registration: ids, name and description, sign and expiry times, place
 * data, creation time, status, a list of RegistrationItemBean entries and a list of target users.
 * Every field is read and written only through its own getter and setter, with no checks or
 * conversions. Ints start at 0, and strings and lists start at null. toString joins all twenty-one
 * fields into one line.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

public class RegistrationBasicInfo {

    private int id;
    private String name;
    /**
     * registration_type and type are two separate ints, and nothing in this class relates one to
     * the other.
     */
    private int registration_type;
    private String description;
    private int auth_id;
    private int type;
    private int target_id;
    /**
     * sign_time is an int here, while RegistrationItemBean keeps its sign_time as a String, so
     * code that moves a value between the two classes has to convert it.
     */
    private int sign_time;
    /**
     * format_sign_time and format_ctime are stored apart from the ints sign_time and ctime. No
     * setter derives one from the other, so whoever fills this object must set both to keep them
     * consistent.
     */
    private String format_sign_time;
    private String face;
    private int expire_time;
    private String address;
    /**
     * Coordinates are kept as Strings, so no numeric range is checked here. Parsing them, and
     * handling its failure on bad text, is left to the caller.
     */
    private String location_lat;
    private String location_long;
    private int building_id;
    private int building_room_id;
    private int ctime;
    private String format_ctime;
    private int status;
    /**
     * Both lists are held by reference: setItems and setTarget_users store the caller's list and
     * the getters hand that same list back. A change made through either side shows up in the
     * other.
     */
    private List<RegistrationItemBean> items;
    private List<TargetUserBean> target_users;

    public String getAddress() {
        return address;
    }

    public int getAuth_id() {
        return auth_id;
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

    public String getDescription() {
        return description;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getFace() {
        return face;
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

    public List<RegistrationItemBean> getItems() {
        return items;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public String getLocation_long() {
        return location_long;
    }

    public String getName() {
        return name;
    }

    public int getRegistration_type() {
        return registration_type;
    }

    public int getSign_time() {
        return sign_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_id() {
        return target_id;
    }

    public List<TargetUserBean> getTarget_users() {
        return target_users;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setFace(String face) {
        this.face = face;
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

    public void setItems(List<RegistrationItemBean> items) {
        this.items = items;
    }

    public void setLocation_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    public void setLocation_long(String location_long) {
        this.location_long = location_long;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistration_type(int registration_type) {
        this.registration_type = registration_type;
    }

    public void setSign_time(int sign_time) {
        this.sign_time = sign_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTarget_users(List<TargetUserBean> target_users) {
        this.target_users = target_users;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, which calls each element's toString.
        // RegistrationItemBean overrides it, so items appear field by field, and a null list
        // prints as null.
        return "RegistrationBasicInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", registration_type=" + registration_type +
                ", description='" + description + '\'' +
                ", auth_id=" + auth_id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", sign_time=" + sign_time +
                ", format_sign_time='" + format_sign_time + '\'' +
                ", face='" + face + '\'' +
                ", expire_time=" + expire_time +
                ", address='" + address + '\'' +
                ", location_lat='" + location_lat + '\'' +
                ", location_long='" + location_long + '\'' +
                ", building_id=" + building_id +
                ", building_room_id=" + building_room_id +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", status=" + status +
                ", items=" + items +
                ", target_users=" + target_users +
                '}';
    }
}
