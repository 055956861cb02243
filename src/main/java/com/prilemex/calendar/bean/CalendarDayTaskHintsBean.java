package com.prilemex.calendar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * CalendarDayTaskHintsBean, as the server sends it (field names are the JSON keys).
 */
public class CalendarDayTaskHintsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String day;
    private List<CalendarTaskHintBean> taskHints;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<CalendarTaskHintBean> getTaskHints() {
        return taskHints;
    }

    public void setTaskHints(List<CalendarTaskHintBean> taskHints) {
        this.taskHints = taskHints;
    }
}
