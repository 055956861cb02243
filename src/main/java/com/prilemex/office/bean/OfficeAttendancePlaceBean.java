/*
 * Holds one place entirely as Strings, coordinates included, and implements Serializable, so the
 * whole object can be written by Java serialization.
 */
package com.prilemex.office.bean;

import java.io.Serializable;

public class OfficeAttendancePlaceBean implements Serializable {

    public String location_long;
    public String location_lat;
    public String address;

    public String building_id;
    public String building_room_id;

}
