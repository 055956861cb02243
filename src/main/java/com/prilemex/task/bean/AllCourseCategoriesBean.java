/*
 * Holds one course category. id, name and param describe it, types lists its sub-types as
 * CourseParmasBean items, and isSelected stores the selection state as an int. Only getters and
 * setters are present, and none of them validate input.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * 更多分类的课程云类型
 */

public class AllCourseCategoriesBean {

    /**
     * These are the values for isSelected. A new instance starts at 0, meaning
     * ACTION_VIEW_IS_UNSELECTED, and setIsSelected accepts any int without comparing it to these
     * two codes.
     */
    public static final int ACTION_VIEW_IS_UNSELECTED = 0;
    public static final int ACTION_VIEW_IS_SELECTED = 1;
    private int id;
    private String name;
    private String param;
    private int isSelected;
    private List<CourseParmasBean> types;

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

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<CourseParmasBean> getTypes() {
        return types;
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

    public void setTypes(List<CourseParmasBean> types) {
        this.types = types;
    }

    /**
     * The string covers id, name, param and types, with the two strings wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "AllCourseCategoriesBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", param='" + param + '\'' +
                ", types=" + types +
                '}';
    }
}
