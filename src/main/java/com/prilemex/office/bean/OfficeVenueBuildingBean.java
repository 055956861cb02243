/*
 * Holds a building's id, alias and buliding_position as Strings; the field names must match the
 * JSON keys exactly, so buliding_position keeps that spelling. OfficeVenueDetailRoomBean holds one
 * as building_data, and with no toString of its own it prints in the default class-and-hash form.
 */
package com.prilemex.office.bean;

public class OfficeVenueBuildingBean {

    /**
     * building_data": {
     *         "id": "6",
     *         "alias": "n",
     *         "buliding_position": "",
     */

    private String alias;// "n",
    private String buliding_position;// "",
    private String id;// "6",

    public String getAlias() {
        return alias;
    }

    public String getBuliding_position() {
        return buliding_position;
    }

    public String getId() {
        return id;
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
}
