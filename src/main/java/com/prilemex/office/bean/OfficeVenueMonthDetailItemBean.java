/*
 * Pairs a time string with a list of integer status codes and a color string for one month-detail
 * entry.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeVenueMonthDetailItemBean {

    public String time;
    /**
     * Unlike the String status fields elsewhere, status here is a List of Integer values.
     */
    public List<Integer> status;
    public String color;

    public String getColor() {
        return color;
    }

    public List<Integer> getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
