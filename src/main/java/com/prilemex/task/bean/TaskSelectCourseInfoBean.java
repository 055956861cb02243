/*
 * Row model for a course-picking list. viewType names one of eight row kinds (0 to 7), and
 * isChecked and isAdded are 0/1 flags with the ACTION constants given below. Three payload beans
 * can hold the item's courseware, course or topic-list data, next to a plain title.
 */
package com.prilemex.task.bean;

public class TaskSelectCourseInfoBean {
    /**
     * Takes 1 (ACTION_IS_ADDED) or 0 (ACTION_IS_UNADD); the default 0 means not added.
     */
    private int isAdded;//是否已经加入（已经加入的需要单独处理）

    /**
     * Takes 1 (ACTION_VIEW_IS_CHECKED) or 0; the default 0 means unchecked.
     */
    private int isChecked;
    private String title;
    /**
     * The constants run from 0 to 7, which includes 5 to 7 that the field comment does not name.
     */
    private int viewType;//选课viewType 0-微课 1-作业专辑 2-课件 3-试卷 4-title
    public static final int ACTION_VIEWTYPE_0 = 0;
    public static final int ACTION_VIEWTYPE_1 = 1;
    public static final int ACTION_VIEWTYPE_2 = 2;
    public static final int ACTION_VIEWTYPE_3 = 3;
    public static final int ACTION_VIEWTYPE_4 = 4;
    public static final int ACTION_VIEWTYPE_5 = 5;
    public static final int ACTION_VIEWTYPE_6 = 6;
    public static final int ACTION_VIEWTYPE_7 = 7;
    public static final int ACTION_VIEW_IS_CHECKED = 1;
    public static final int ACTION_VIEW_IS_UNCHECKED = 0;
    public static final int ACTION_IS_ADDED = 1;
    public static final int ACTION_IS_UNADD = 0;


    //对应课程的实体类型
    private CourseWareInfoBean courseWare;
    /**
     * The three payload fields are independent: nothing here ties them to viewType, so any of them
     * may be null if it was not set.
     */
    private CourseRecommedInfoBean courseInfo;
    private TopInfoListBean topInfoList;

    public CourseWareInfoBean getCourseWare() {
        return courseWare;
    }

    public void setCourseWare(CourseWareInfoBean courseWare) {
        this.courseWare = courseWare;
    }

    public CourseRecommedInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseRecommedInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(int isAdded) {
        this.isAdded = isAdded;
    }


    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public TopInfoListBean getTopInfoList() {
        return topInfoList;
    }

    public void setTopInfoList(TopInfoListBean topInfoList) {
        this.topInfoList = topInfoList;
    }

    @Override
    public String toString() {
        // Prints only viewType and courseInfo; title, the two flags, courseWare and topInfoList
        // are omitted.
        return "TaskSelectCourseInfoBean{" +
                "viewType=" + viewType +
                ", courseInfo=" + courseInfo +
                '}';
    }
}
