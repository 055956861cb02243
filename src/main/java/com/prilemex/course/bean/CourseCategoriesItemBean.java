/*
 * Describes one selectable category entry whose kind is given by categoryType and whose selected
 * state is held in isSelected. The four int constants are the values offered for those two fields,
 * but neither setter checks them, and a new instance starts with both at 0, which reads as
 * unselected and GRADE_CATEGORY.
 */
package com.prilemex.course.bean;

public class CourseCategoriesItemBean {

    public static final int ACTION_VIEW_IS_UNSELECTED = 0;
    public static final int ACTION_VIEW_IS_SELECTED = 1;
    /**
     * GRADE_CATEGORY shares the value 0 with ACTION_VIEW_IS_UNSELECTED, so mixing up the two
     * constant pairs in a comparison compiles and runs without error.
     */
    public static final int GRADE_CATEGORY = 0;
    public static final int COURSE_CATEGORY = 1;
    private String alias;
    private int id;
    private int isSelected;
    private String name;
    private String national_standard_id;
    private int stage_id;
    private int categoryType;

    public String getAlias() {
        return alias;
    }

    public int getCategoryType() {
        return categoryType;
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

    public String getNational_standard_id() {
        return national_standard_id;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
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

    public void setNational_standard_id(String national_standard_id) {
        this.national_standard_id = national_standard_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }
}
