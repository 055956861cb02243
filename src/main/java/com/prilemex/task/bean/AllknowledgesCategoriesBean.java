/*
 * Holds one knowledge category: id, name, param, a subject list, a grade list and an int selection
 * flag. Both lists use CourseParmasBean, so one item type serves subjects and grades. The getters
 * hand back the stored list objects, so edits made through them change this bean, and unset lists
 * come back as null.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * 知识类型
 */

public class AllknowledgesCategoriesBean {
    /**
     * These are the same 0 and 1 selection codes as in AllCourseCategoriesBean, but declared
     * separately, so changing one pair does not change the other. A fresh instance has isSelected
     * 0, which is unselected.
     */
    public static final int ACTION_VIEW_IS_UNSELECTED = 0;
    public static final int ACTION_VIEW_IS_SELECTED = 1;

    private int id;
    private String name;
    private String param;
    private List<CourseParmasBean> subjects;
    private List<CourseParmasBean> grades;//选择专用
    /**
     * setIsSelected stores any int, and only 0 and 1 match the constants above.
     */
    private int isSelected;

    public List<CourseParmasBean> getGrades() {
        return grades;
    }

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

    public List<CourseParmasBean> getSubjects() {
        return subjects;
    }

    public void setGrades(List<CourseParmasBean> grades) {
        this.grades = grades;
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

    public void setSubjects(List<CourseParmasBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * Strings are quoted, lists print through their own toString, and isSelected does not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "AllknowledgesCategoriesBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", param='" + param + '\'' +
                ", subjects=" + subjects +
                ", grades=" + grades +
                '}';
    }
}
