/*
 * Holds one record of seven fields that Realm can persist, without a primary key. Public getters
 * and setters forward to the realmGet$/realmSet$ methods of RegistrationRealmInterface. On a plain
 * instance those methods use the private fields, and a Realm proxy can override them to reach the
 * stored row. The constructor injects that proxy context first.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;

import unnamed.RegistrationRealmInterface;

public class RegistrationItem extends RealmObject implements RegistrationRealmInterface {
    private int item_id;
    /**
     * sign_time is an int, so a long must be cast down before setSign_time, and anything above
     * 2147483647 wraps to a negative number.
     */
    private int sign_time;
    private String address;
    /**
     * location_lat and location_long are Strings that nothing here parses or range-checks, so any
     * arithmetic on them needs parsing first.
     */
    private String location_lat;
    private String location_long;
    /**
     * building_id and building_room_id default to 0, so an unset id reads as 0.
     */
    private int building_id;
    private int building_room_id;

    /**
     * Accessors go through realmGet$/realmSet$ so a managed proxy reads and writes the stored row;
     * writes on a managed object need an open write transaction.
     */
    public int getItem_id() {
        return realmGet$item_id();
    }

    public void setItem_id(int item_id) {
        realmSet$item_id(item_id);
    }

    public int getSign_time() {
        return realmGet$sign_time();
    }

    public void setSign_time(int sign_time) {
        realmSet$sign_time(sign_time);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getLocation_lat() {
        return realmGet$location_lat();
    }

    public void setLocation_lat(String location_lat) {
        realmSet$location_lat(location_lat);
    }

    public String getLocation_long() {
        return realmGet$location_long();
    }

    public void setLocation_long(String location_long) {
        realmSet$location_long(location_long);
    }

    public int getBuilding_id() {
        return realmGet$building_id();
    }

    public void setBuilding_id(int building_id) {
        realmSet$building_id(building_id);
    }

    public int getBuilding_room_id() {
        return realmGet$building_room_id();
    }

    public void setBuilding_room_id(int building_room_id) {
        realmSet$building_room_id(building_room_id);
    }

    /**
     * Ints print unquoted and Strings quoted, with a null String shown as null.
     */
    @Override
    public String toString() {
        return "RegistrationItem{" +
                "item_id=" + realmGet$item_id() +
                ", sign_time=" + realmGet$sign_time() +
                ", address='" + realmGet$address() + '\'' +
                ", location_lat='" + realmGet$location_lat() + '\'' +
                ", location_long='" + realmGet$location_long() + '\'' +
                ", building_id=" + realmGet$building_id() +
                ", building_room_id=" + realmGet$building_room_id() +
                '}';
    }

    /**
     * Injection comes first so a proxy's accessors have their context before use; Realm builds
     * instances through this public no-argument constructor.
     */
    public RegistrationItem() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These are the only methods touching the fields, so a proxy overriding them redirects every
     * accessor and toString.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public int realmGet$building_id() {
        return building_id;
    }

    @Override
    public int realmGet$building_room_id() {
        return building_room_id;
    }

    @Override
    public int realmGet$item_id() {
        return item_id;
    }

    @Override
    public String realmGet$location_lat() {
        return location_lat;
    }

    @Override
    public String realmGet$location_long() {
        return location_long;
    }

    @Override
    public int realmGet$sign_time() {
        return sign_time;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$building_id(int building_id) {
        this.building_id = building_id;
    }

    @Override
    public void realmSet$building_room_id(int building_room_id) {
        this.building_room_id = building_room_id;
    }

    @Override
    public void realmSet$item_id(int item_id) {
        this.item_id = item_id;
    }

    @Override
    public void realmSet$location_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    @Override
    public void realmSet$location_long(String location_long) {
        this.location_long = location_long;
    }

    @Override
    public void realmSet$sign_time(int sign_time) {
        this.sign_time = sign_time;
    }
}
