/*
 * Names a group and holds its GradeItem list; both stay null until set, and getItems returns the
 * stored list, so changes to it show in the grade.
 */
package com.prilemex.course.bean;

import java.util.List;

public class Grade {

    private String name;
    private List<GradeItem> items;

    public List<GradeItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<GradeItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
