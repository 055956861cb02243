/*
 * Pairs an is_outside value with a nested Place whose coordinates are doubles, while
 * OfficeAttendancePlaceBean keeps them as Strings.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceOutWorkBean {

    public long is_outside;
    public Place place;


    public static class Place {
        public String address;
        public double location_long;
        public double location_lat;
    }

}
