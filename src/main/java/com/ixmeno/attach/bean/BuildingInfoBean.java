/*
 * Serializable holder for one building's details: ids, type, names, address, logo strings, school
 * id, floor and room counts, and a description. Each field has a getter and setter.
 */
package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping fields changes it, and instances serialized before that change can no longer be read.
 */
public class BuildingInfoBean implements Serializable {

    /**
     * The int fields default to 0 when never set, so a 0 id, type, school_id or count cannot be
     * told apart from "not provided".
     */
    private int id;
    private int type;
    private String name;
    private String alias;
    private String address;
    private String logo_url;
    private String logo_md;
    private int school_id;
    private int total_floor_nr;
    private int room_nr;
    private String description;

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLogo_md() {
        return logo_md;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public int getRoom_nr() {
        return room_nr;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getTotal_floor_nr() {
        return total_floor_nr;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo_md(String logo_md) {
        this.logo_md = logo_md;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom_nr(int room_nr) {
        this.room_nr = room_nr;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setTotal_floor_nr(int total_floor_nr) {
        this.total_floor_nr = total_floor_nr;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all eleven fields, with strings in single quotes. A null name prints as name='null',
     * which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "BuildingInfoBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", address='" + address + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", logo_md='" + logo_md + '\'' +
                ", school_id=" + school_id +
                ", total_floor_nr=" + total_floor_nr +
                ", room_nr=" + room_nr +
                ", description='" + description + '\'' +
                '}';
    }
}
