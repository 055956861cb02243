package com.prilemex.calendar.bean;

import java.io.Serializable;

/**
 * CalendarCircleTaskHintBean, as the server sends it (field names are the JSON keys).
 */
public class CalendarCircleTaskHintBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int day;
    private int circleColor;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }
}
