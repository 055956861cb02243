/*
 * Describes one section of a category chooser. viewType selects the kind of section and which list
 * fields it uses, sectionTitle holds its heading, and isInit is an int flag. The class is a
 * mutable holder with no logic. Getters return the stored references, so callers share the same
 * lists and get null for anything never set.
 */
package com.prilemex.task.bean;

import java.util.List;

/**
 * 显示的云类型
 */

public class AllCategoriesListBean {
    /**
     * These are distinct view type codes 0 through 8, one per section kind. A new instance has
     * viewType 0, equal to ACTION_VIEWTYPE_CATEGORES_0, until setViewType is called.
     */
    public static final int ACTION_VIEWTYPE_CATEGORES_0 = 0;
    public static final int ACTION_VIEWTYPE_SUBJECTS_1 = 1;
    public static final int ACTION_VIEWTYPE_GRADES_2 = 2;
    public static final int ACTION_VIEWTYPE_COURSE_3 = 3;
    public static final int ACTION_VIEWTYPE_SECTION_4 = 4;
    public static final int ACTION_VIEWTYPE_CONFIRM_5 = 5;
    public static final int ACTION_VIEWTYPE_COURSE_TYPE_6 = 6;
    public static final int ACTION_VIEWTYPE_SUBJECT_TYPE = 7;
    public static final int ACTION_VIEWTYPE_SUBJECT_DIFFICULT = 8;

    /**
     * These are the values for isInit. A new instance starts at 0, which equals
     * ACTION_VIEWTYPE_IS_UNINIT.
     */
    public static final int ACTION_VIEWTYPE_IS_UNINIT = 0;
    public static final int ACTION_VIEWTYPE_IS_INIT = 1;
    //数据集合
    private List<AllCourseCategoriesBean> courses;
    /**
     * categores holds a list of knowledge categories, while categter below holds a single
     * AllknowledgesCategoriesBean of the same type.
     */
    private List<AllknowledgesCategoriesBean> categores;
    private AllknowledgesCategoriesBean categter;
    /**
     * subjects, grades and the lists below all use CourseParmasBean as the element type, so a
     * section's meaning comes from viewType rather than from the item type.
     */
    private List<CourseParmasBean> subjects;
    private List<CourseParmasBean> grades;
    private List<CourseParmasBean> courseList;//pdp类型和书的类型
    //小标题
    private String sectionTitle;
    //显示的参数
    private int viewType;
    private List<CourseParmasBean> courseSubjectType;//试题类型
    private List<CourseParmasBean> courseSubjectDifficults;//试题难易程度
    //是否初始化
    private int isInit;

    public List<AllknowledgesCategoriesBean> getCategores() {
        return categores;
    }

    public AllknowledgesCategoriesBean getCategter() {
        return categter;
    }

    public List<CourseParmasBean> getCourseList() {
        return courseList;
    }

    public List<CourseParmasBean> getCourseSubjectDifficults() {
        return courseSubjectDifficults;
    }

    public List<CourseParmasBean> getCourseSubjectType() {
        return courseSubjectType;
    }

    public List<AllCourseCategoriesBean> getCourses() {
        return courses;
    }

    public List<CourseParmasBean> getGrades() {
        return grades;
    }

    public int getIsInit() {
        return isInit;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<CourseParmasBean> getSubjects() {
        return subjects;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCategores(List<AllknowledgesCategoriesBean> categores) {
        this.categores = categores;
    }

    public void setCategter(AllknowledgesCategoriesBean categter) {
        this.categter = categter;
    }

    public void setCourseList(List<CourseParmasBean> courseList) {
        this.courseList = courseList;
    }

    public void setCourseSubjectDifficults(List<CourseParmasBean> courseSubjectDifficults) {
        this.courseSubjectDifficults = courseSubjectDifficults;
    }

    public void setCourseSubjectType(List<CourseParmasBean> courseSubjectType) {
        this.courseSubjectType = courseSubjectType;
    }

    public void setCourses(List<AllCourseCategoriesBean> courses) {
        this.courses = courses;
    }

    public void setGrades(List<CourseParmasBean> grades) {
        this.grades = grades;
    }

    /**
     * Any int is stored without a check, so only 0 and 1 match the isInit constants.
     */
    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSubjects(List<CourseParmasBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * There is no range check here. A value outside 0 to 8 matches none of the ACTION_VIEWTYPE
     * constants.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Each list and categter is printed through its own toString, and fields that were never set
     * appear as null.
     */
    @Override
    public String toString() {
        return "AllCategoriesListBean{" +
                "courses=" + courses +
                ", categores=" + categores +
                ", categter=" + categter +
                ", subjects=" + subjects +
                ", grades=" + grades +
                ", courseList=" + courseList +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
