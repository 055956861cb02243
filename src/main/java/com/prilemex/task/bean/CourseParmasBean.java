/*
 * Holds one selectable course filter option: a numeric id, the param value sent with a request, a
 * display name, and a selection flag stored as an int. The flag uses the two ACTION_VIEW constants
 * rather than a boolean.
 */
package com.prilemex.task.bean;

public class CourseParmasBean {

    /**
     * These are the values expected in isSelected: 1 means selected and 0 means unselected. A new
     * instance starts unselected because the int field defaults to 0.
     */
    public static final int ACTION_VIEW_IS_SELECTED = 1;
    public static final int ACTION_VIEW_IS_UNSELECTED = 0;

    private int id;

    private String param;

    private String name;

    private int isSelected;

    public int getId() {
        return id;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * isSelected is left out, so logging an option does not show whether it is selected.
     */
    @Override
    public String toString() {
        return "CourseParmasBean{" +
                "id=" + id +
                ", param='" + param + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
