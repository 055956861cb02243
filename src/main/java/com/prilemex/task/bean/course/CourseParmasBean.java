/*
 * Describes one selectable option with a numeric id, a param string and a display name, plus a
 * selection flag that takes ACTION_VIEW_IS_SELECTED or ACTION_VIEW_IS_UNSELECTED. isSelected
 * starts at 0, so a new option is unselected until setIsSelected(1) is called; setIsSelected
 * accepts any int, and toString leaves the flag out.
 */
package com.prilemex.task.bean.course;

public class CourseParmasBean {
    public static final int ACTION_VIEW_IS_UNSELECTED = 0;
    public static final int ACTION_VIEW_IS_SELECTED = 1;
    private int id;
    private String param;
    private String name;
    private int isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "CourseParmasBean{" +
                "id=" + id +
                ", param='" + param + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
