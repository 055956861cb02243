/*
 * Describes one booking listed for a day: its ids, description, raw and preformatted start and end
 * times, two status fields and nested resource, user and venue beans. Every scalar value, ids and
 * times included, is a String, so any numeric or chronological comparison needs parsing by the
 * caller. Each public field also has a getter and setter carrying the same underscore name.
 */
package com.prilemex.office.bean;

public class OfficeVenueMonthDayBean {

    public String id;
    public String user_id;
    public String description;
    public String venue_id;
    /**
     * start_time and end_time keep the raw values while format_start_time and format_end_time hold
     * display text; the pairs are set separately and nothing derives one from the other.
     */
    public String start_time;
    public String end_time;
    public String school_id;
    /**
     * status and status_type are independent Strings; this class gives neither a set of allowed
     * values nor any meaning.
     */
    public String status;
    public String status_type;
    public String format_start_time;
    public String format_end_time;
    /**
     * The three nested beans stay null until set, and their getters return them without any null
     * check.
     */
    public OfficeVenueOrderItemResourceBean resource;
    public OfficeVenueOrderItemUserBean user_data;
    public OfficeVenueOrderItemVenueBean venue_data;

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getId() {
        return id;
    }

    public OfficeVenueOrderItemResourceBean getResource() {
        return resource;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_type() {
        return status_type;
    }

    public OfficeVenueOrderItemUserBean getUser_data() {
        return user_data;
    }

    public String getUser_id() {
        return user_id;
    }

    public OfficeVenueOrderItemVenueBean getVenue_data() {
        return venue_data;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResource(OfficeVenueOrderItemResourceBean resource) {
        this.resource = resource;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }

    public void setUser_data(OfficeVenueOrderItemUserBean user_data) {
        this.user_data = user_data;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVenue_data(OfficeVenueOrderItemVenueBean venue_data) {
        this.venue_data = venue_data;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }
}
